/* Stand-in for the house native ad's model (ad services are not rebuilt here): a() link, b() icon URL. */
package com.a.a;

public class c_2 {

    private final String link;
    private final String iconUrl;

    public c_2(String link, String iconUrl) {
        this.link = link;
        this.iconUrl = iconUrl;
    }

    public String a() {
        return link;
    }

    public String b() {
        return iconUrl;
    }
}
