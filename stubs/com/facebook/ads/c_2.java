/* Stand-in for the Facebook Audience Network ad error (ad services are not rebuilt here). */
package com.facebook.ads;

public class c_2 {
}
