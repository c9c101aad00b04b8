// Stand-in for the anti-addiction SDK's answer to a pay check: whether the user may pay, and why not.
package com.tapsdk.antiaddiction.entities.response;

public class CheckPayResult {
    public boolean status;
    public String title;
    public String description;

    public CheckPayResult(boolean status, String title, String description) {
        this.status = status;
        this.title = title;
        this.description = description;
    }
}
