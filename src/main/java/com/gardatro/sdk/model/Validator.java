/*
 * Checks the account screens' input against whole-string regular expressions; each check returns
 * false for null.
 */
package com.gardatro.sdk.model;

/**
 * The rules the account screens check before anything is sent, with their messages.
 */
public class Validator {

    public boolean isUsernameValid(String username) {
        // Letters, digits and underscore only, 6 to 20 long: "player_01" passes, "abc" fails.
        return username != null && username.matches("[A-Za-z0-9_]{6,20}");
    }

    public boolean isPasswordValid(String password) {
        return password != null && password.matches("\\S{6,20}");
    }

    public boolean isPhoneValid(String phone) {
        // A 1 followed by ten digits, eleven digits in all.
        return phone != null && phone.matches("1\\d{10}");
    }

    public boolean isCodeValid(String code) {
        return code != null && code.matches("\\d{6}");
    }

    public String getUsernameError() {
        return "用户名为6-20位字母、数字或下划线";
    }

    public String getPasswordError() {
        return "密码为6-20位字符，不能含空格";
    }
}
