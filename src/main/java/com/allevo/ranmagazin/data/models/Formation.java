/*
 * Formation from the formation table: a code plus x and y coordinates for eleven player slots,
 * stored as text and parsed to floats each time a getter is called.
 */
package com.allevo.ranmagazin.data.models;

@Table(table = "formation")
public class Formation extends BaseModel {
    /**
     * Identifies the formation; setCode is the only setter in this class.
     */
    private String code;
    /**
     * Slot coordinates numbered 01 to 11 in x and y pairs, stored as strings.
     */
    private String player_01_x;
    private String player_01_y;
    private String player_02_x;
    private String player_02_y;
    private String player_03_x;
    private String player_03_y;
    private String player_04_x;
    private String player_04_y;
    private String player_05_x;
    private String player_05_y;
    private String player_06_x;
    private String player_06_y;
    private String player_07_x;
    private String player_07_y;
    private String player_08_x;
    private String player_08_y;
    private String player_09_x;
    private String player_09_y;
    private String player_10_x;
    private String player_10_y;
    private String player_11_x;
    private String player_11_y;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Float.parseFloat throws NullPointerException for null and NumberFormatException for
     * unparseable text, whereas BaseModel.getFloatValue would give 0; e.g. "0.25" gives 0.25f.
     */
    public float getPlayer_01_x() {
        return Float.parseFloat(player_01_x);
    }

    public float getPlayer_01_y() {
        return Float.parseFloat(player_01_y);
    }

    public float getPlayer_02_x() {
        return Float.parseFloat(player_02_x);
    }

    public float getPlayer_02_y() {
        return Float.parseFloat(player_02_y);
    }

    public float getPlayer_03_x() {
        return Float.parseFloat(player_03_x);
    }

    public float getPlayer_03_y() {
        return Float.parseFloat(player_03_y);
    }

    public float getPlayer_04_x() {
        return Float.parseFloat(player_04_x);
    }

    public float getPlayer_04_y() {
        return Float.parseFloat(player_04_y);
    }

    public float getPlayer_05_x() {
        return Float.parseFloat(player_05_x);
    }

    public float getPlayer_05_y() {
        return Float.parseFloat(player_05_y);
    }

    public float getPlayer_06_x() {
        return Float.parseFloat(player_06_x);
    }

    public float getPlayer_06_y() {
        return Float.parseFloat(player_06_y);
    }

    public float getPlayer_07_x() {
        return Float.parseFloat(player_07_x);
    }

    public float getPlayer_07_y() {
        return Float.parseFloat(player_07_y);
    }

    public float getPlayer_08_x() {
        return Float.parseFloat(player_08_x);
    }

    public float getPlayer_08_y() {
        return Float.parseFloat(player_08_y);
    }

    public float getPlayer_09_x() {
        return Float.parseFloat(player_09_x);
    }

    public float getPlayer_09_y() {
        return Float.parseFloat(player_09_y);
    }

    public float getPlayer_10_x() {
        return Float.parseFloat(player_10_x);
    }

    public float getPlayer_10_y() {
        return Float.parseFloat(player_10_y);
    }

    public float getPlayer_11_x() {
        return Float.parseFloat(player_11_x);
    }

    /**
     * All twenty-two coordinate getters follow the same pattern, parsing their string anew on
     * every call.
     */
    public float getPlayer_11_y() {
        return Float.parseFloat(player_11_y);
    }
}
