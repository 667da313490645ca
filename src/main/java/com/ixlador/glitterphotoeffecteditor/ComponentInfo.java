/*
 * Plain holder of a sticker's placement, filled through its setters and read field by field by
 * ResizableStickerView.setComponentInfo.
 */
package com.ixlador.glitterphotoeffecteditor;

/**
 * Where a sticker stands in the sticker layer, its size, turn and picture.
 */
public class ComponentInfo {
    float POS_X;
    float POS_Y;
    /**
     * WIDTH and HEIGHT become the layout size in pixels, POS_X and POS_Y the view's x and y, and
     * ROTATION its rotation in degrees.
     */
    int WIDTH;
    int HEIGHT;
    float ROTATION;
    /**
     * A drawable resource id, handed to setImageResource.
     */
    int RES_ID;
    String TYPE;

    public void setPOS_X(float x) {
        POS_X = x;
    }

    public void setPOS_Y(float y) {
        POS_Y = y;
    }

    public void setWIDTH(int width) {
        WIDTH = width;
    }

    public void setHEIGHT(int height) {
        HEIGHT = height;
    }

    public void setROTATION(float rotation) {
        ROTATION = rotation;
    }

    public void setRES_ID(int resId) {
        RES_ID = resId;
    }

    public void setTYPE(String type) {
        TYPE = type;
    }
}
