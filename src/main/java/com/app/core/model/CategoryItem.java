package com.app.core.model;

/**
 * One category of lectures, with its image.
 */
public class CategoryItem {
    public final String catname, catimg;

    public CategoryItem(String catname, String catimg) {
        this.catname = catname;
        this.catimg = catimg;
    }
}
