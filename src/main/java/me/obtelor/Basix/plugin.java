/*
 * Holds the two shared on/off flags that main reads; the plugin starts enabled with always-day
 * off.
 */
package me.obtelor.Basix;

public class plugin {

    public boolean enabled;
    public boolean alwaysDay;
    public plugin(){
        enabled = true;
        alwaysDay = false;
    }
}
