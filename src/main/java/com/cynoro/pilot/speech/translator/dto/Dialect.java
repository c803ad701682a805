/*
 * Holds one dialect record that Gson reads from or writes to JSON, with each field mapped to a
 * snake_case key. The no-argument constructor and setters let callers fill fields one at a time.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dialect implements Serializable {

    @SerializedName("native_name")
    private String name;

    @SerializedName("english_name")
    private String englishName;

    @SerializedName("four_char_name")
    private String fourCharCode;

    public Dialect() {
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getFourCharCode() {
        return fourCharCode;
    }

    public String getName() {
        return name;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setFourCharCode(String fourCharCode) {
        this.fourCharCode = fourCharCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes the English name first and the native name second, which is the reverse of the field
     * order above.
     */
    public Dialect(String englishName, String name, String fourCharCode) {
        this.name = name;
        this.englishName = englishName;
        this.fourCharCode = fourCharCode;
    }
}
