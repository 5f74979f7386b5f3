package com.allevo.ranmagazin.data.models;

/**
 * Stadium name, street, city, zip and capacity; capacity is a primitive int that defaults to 0.
 */
public class Stadium extends BaseModel {
    private String name;
    private String locationStreet;
    private String locationCity;
    private String locationZip;
    private int capacity;
}
