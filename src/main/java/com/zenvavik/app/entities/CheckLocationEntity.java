/*
 * A location name paired with a checked flag, which starts false because the constructor sets only
 * the name.
 */
package com.zenvavik.app.entities;

public class CheckLocationEntity {
    public String location;
    public boolean check;

    public CheckLocationEntity(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "CheckLocationEntity{" +
                "location='" + location + '\'' +
                ", check=" + check +
                '}';
    }
}
