/*
 * Serializable pair of an integer id and a message string, both public and set by the constructor.
 */
package com.milevo.toastcam.data_v3;

import java.io.Serializable;

public class SubZone implements Serializable {

	private static final long serialVersionUID = 5355L;
	
	public int _id;
	public String _msg;
	
	public SubZone(int id, String msg) {
        this._id = id;
        this._msg = msg;
    }
}
