// Stand-in for the AdColony mediation adapter of the ad service: the game names only the class.
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
