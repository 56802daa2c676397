/* Stand-in for the Facebook Audience Network ad type (ad services are not rebuilt here). */
package com.facebook.ads;

public interface a_2 {
}
