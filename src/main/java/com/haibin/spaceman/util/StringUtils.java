package com.haibin.spaceman.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * The src of every img tag of the HTML, in document order; empty for null.
     */
    public static List<String> returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        for (Element img : Jsoup.parse(html).select("img[src]")) {
            urls.add(img.attr("src"));
        }
        return urls;
    }
}
