/*
 * Holds the mutable path prefix that InstallKeyApi requests default to.
 */
package com.milevo.toastcamcore.net.service

var basePath = "install/json/biz/"
