/*
 * Declares Retrofit endpoints that read and change a device's network configuration under a device
 * type segment. A device is found either by serial number in the query or by id in the path. Reads
 * return NetworkConfig; writes are form PUTs that return Empty.
 */
package com.milevo.toastcamcore.net.service

import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamcore.net.model.NetworkConfig
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NetworkConfigService {

    @GET("devices/{deviceType}/bySerialNo/networkConfig")
    fun getNetworkConfigBySerialNo(@Path("deviceType") deviceType: DeviceType, @Query("serialNo") serialNo: String): Call<NetworkConfig>


    @GET("devices/{deviceType}/{id}/networkConfig")
    fun getNetworkConfig(@Path("deviceType") deviceType: DeviceType, @Path("id") cameraId: String): Call<NetworkConfig>

    /**
     * The network argument is sent as its string form in the networkActive field.
     */
    @FormUrlEncoded
    @PUT("devices/{deviceType}/{id}/networkConfig/selectActive")
    fun setNetworkActive(@Path("deviceType") deviceType: DeviceType, @Path("id") cameraId: String, @Field("networkActive") network: Network): Call<Empty>

    /**
     * setDHCP sends only ipMode=dhcp, while setStaticIp sends address, subnet mask and gateway
     * with ipMode=static to the same ip path. The mode default is what tells the two requests
     * apart.
     */
    @FormUrlEncoded
    @PUT("devices/{deviceType}/{id}/networkConfig/ip")
    fun setDHCP(@Path("deviceType") deviceType: DeviceType, @Path("id") cameraId: String, @Field("ipMode") mode: String = "dhcp"): Call<Empty>

    @FormUrlEncoded
    @PUT("devices/{deviceType}/{id}/networkConfig/ip")
    fun setStaticIp(@Path("deviceType") deviceType: DeviceType, @Path("id") cameraId: String, @Field("localIp") ip: String, @Field("subnetmask") subnetmask: String, @Field("gateway") gateway: String, @Field("ipMode") mode: String = "static"): Call<Empty>
}
