// Stand-in for the AppLovin mediation adapter of the ad service: the game names only the class.
package com.applovin.mediation;

public class ApplovinAdapter {
}
