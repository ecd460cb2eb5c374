/*
 * Holds a level number, two picture fields, and the current and next experience values, with plain
 * accessors. Nothing here relates experience to next_experience or to level. Any progress figure
 * is the caller's job, and ints read 0 when never set.
 */
package com.haibin.spaceman.beans;

public class MyLevelData {

    private int level;
    private String level_pic;
    private int experience;
    private int next_experience;
    private String level_b_pic;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getNext_experience() {
        return next_experience;
    }

    public void setNext_experience(int next_experience) {
        this.next_experience = next_experience;
    }

    public String getLevel_b_pic() {
        return level_b_pic;
    }

    public void setLevel_b_pic(String level_b_pic) {
        this.level_b_pic = level_b_pic;
    }
}
