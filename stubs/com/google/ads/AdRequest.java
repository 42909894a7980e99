// Stand-in for the AdMob ad service, not its SDK: a request for an ad.
package com.google.ads;

public class AdRequest {
}
