/*
 * Holds rating settings: a level, a URL, and optional parallel label and value arrays. The
 * four-argument constructor delegates to the two-argument one and then sets the arrays.
 */
package app.rating;

import app.config.AdEventListener;

public class RateConfig {
    private int level;
    private String[] labels;
    private String[] values;
    /**
     * Both constructors overwrite this initial value with offerUrl, even when offerUrl is null.
     */
    private String url = "market://details?id=your.offer.package.name";
    private AdEventListener config;
    public RateConfig(int rateLevel, String offerUrl) {
        level = rateLevel;
        url = offerUrl;

    }
    public int getLevel(){
        return level;
    }
    public String[] getLabels(){
        return labels;
    }
    public String[] getValues(){
        return values;
    }
    public String getUrl(){
        return url;
    }

    AdEventListener getListener() {
        return config;
    }

    public RateConfig(int rateLevel, String offerUrl, String[] givenLabels, String[] givenValues){
        this(rateLevel, offerUrl);
        // The arrays are kept as given, and they stay null when the two-argument constructor is
        // used.
        labels = givenLabels;
        values = givenValues;
    }
}
