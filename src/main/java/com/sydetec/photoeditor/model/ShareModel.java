/*
 * Share content with the app name as title, an empty description and a fixed icon URL. The title
 * is read from resources each time an instance is built.
 */
package com.sydetec.photoeditor.model;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.EditorApplication;

public class ShareModel extends IModel {
    public String title = EditorApplication.getAppContext().getString(R.string.app_name);
    public String description = "";
    public String iconUrl = "https://cdn.example/prod/v3/image/template/6d8b/9c62/99233544d4cc71ef5302cec5.jpg";
}
