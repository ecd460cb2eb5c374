/*
 * Holds a user's profile values through plain getters and setters: phone number, picture, name,
 * energy, integral, open_id, an auth flag and identity fields. A nested LevelBean carries the
 * level data. energy is kept as a String while integral is an int, so numeric handling of energy
 * is left to callers. Unset ints read 0 and unset objects read null, including level, so callers
 * must check getLevel() before using it.
 */
package com.haibin.spaceman.beans;

public class LoginModelBean {

    private String phone_number;
    private String pic;
    private String energy;
    private int integral;
    private String open_id;
    private String name;
    private LevelBean level;
    private int is_auth;
    private String id_card;
    private String verify_name;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getVerify_name() {
        return verify_name;
    }

    public void setVerify_name(String verify_name) {
        this.verify_name = verify_name;
    }

    /**
     * Static nested class, so it can be created without an enclosing LoginModelBean. It pairs a
     * text form and a numeric form of the level, and nothing here keeps the two consistent.
     */
    public static class LevelBean {
        /**
         * level_str : YDTAA
         * level : 118
         */

        private String level_str;
        private int level;

        public String getLevel_str() {
            return level_str;
        }

        public void setLevel_str(String level_str) {
            this.level_str = level_str;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
