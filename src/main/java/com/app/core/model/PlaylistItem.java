/*
 * Holds one playlist row's four text fields, fixed at construction, in the order the playlist
 * table stores them.
 */
package com.app.core.model;

/**
 * One lecture of the playlist.
 */
public class PlaylistItem {
    public final String file, title, description, type;

    public PlaylistItem(String file, String title, String description, String type) {
        this.file = file;
        this.title = title;
        this.description = description;
        this.type = type;
    }
}
