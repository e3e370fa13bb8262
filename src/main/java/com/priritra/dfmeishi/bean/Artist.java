/*
 * Holds one artist's display record: profile fields plus four colour strings, all public and
 * mutable, with getters and setters that read and write those fields directly without checks. The
 * only derived value is getAvatarChar, which builds a one-character label from name.
 */
package com.priritra.dfmeishi.bean;

public class Artist {
    public int id;
    public String name;
    public String level;
    public String cuisine;
    public String master;
    public int year;
    public boolean certified;
    /**
     * The four colour fields are plain strings and nothing here checks their format, so any text
     * is stored and returned unchanged.
     */
    public String avatarColor;
    public String accentColor;
    public String tagBg;
    public String tagTextColor;

    /**
     * Leaves every String null, id and year 0 and certified false, so getAvatarChar returns "?"
     * until a name is set.
     */
    public Artist() {
    }

    public Artist(int id, String name, String level, String cuisine, String master, int year, boolean certified,
                  String avatarColor, String accentColor, String tagBg, String tagTextColor) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.cuisine = cuisine;
        this.master = master;
        this.year = year;
        this.certified = certified;
        this.avatarColor = avatarColor;
        this.accentColor = accentColor;
        this.tagBg = tagBg;
        this.tagTextColor = tagTextColor;
    }

    // Getters and setters
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getCuisine() { return cuisine; }
    public void setCuisine(String cuisine) { this.cuisine = cuisine; }
    public String getMaster() { return master; }
    public void setMaster(String master) { this.master = master; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public boolean isCertified() { return certified; }
    public void setCertified(boolean certified) { this.certified = certified; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
    public String getAccentColor() { return accentColor; }
    public void setAccentColor(String accentColor) { this.accentColor = accentColor; }
    public String getTagBg() { return tagBg; }
    public void setTagBg(String tagBg) { this.tagBg = tagBg; }
    public String getTagTextColor() { return tagTextColor; }
    public void setTagTextColor(String tagTextColor) { this.tagTextColor = tagTextColor; }

    /**
     * Returns the first char of name as a string, for example "Wang" gives "W", while null or ""
     * gives "?". Only one UTF-16 unit is taken, so a name that begins with a supplementary
     * character yields half of a surrogate pair.
     */
    public String getAvatarChar() {
        return name != null && name.length() > 0 ? String.valueOf(name.charAt(0)) : "?";
    }
}
