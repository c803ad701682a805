/*
 * Describes one tutorial page as three int resource ids, for its title, image and description. All
 * three are set together in the constructor and can be replaced by setters. It is Serializable, so
 * a whole page can be passed in serialized form.
 */
package com.cynoro.pilot.speech.translator.dto;

import java.io.Serializable;

public class TutorialPage implements Serializable{
    private int titleRes;
    private int imageRes;
    private int descRes;

    public TutorialPage(int titleRes, int imageRes, int descRes) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
        this.descRes = descRes;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setDescRes(int descRes) {
        this.descRes = descRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
