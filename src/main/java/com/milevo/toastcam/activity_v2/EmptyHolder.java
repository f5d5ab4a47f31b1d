/*
 * Declares an empty final class with no fields or methods.
 */
package com.milevo.toastcam.activity_v2;

public final class EmptyHolder{

}
