/*
 * Holds one picture's address and type; only the address can be read back, and
 * GaleriaDetailAdapter loads the image from it.
 */
package com.norvarix.eminen.julianosoriomusicapp.Galeria;

/**
 * One picture of an album: its address (guid) and its type.
 */
public class GaleriadetailModel {
    private String guid, post_mime_type;

    public GaleriadetailModel(String guid, String post_mime_type) {
        this.guid = guid;
        this.post_mime_type = post_mime_type;
    }

    public String getGuid() {
        return guid;
    }
}
