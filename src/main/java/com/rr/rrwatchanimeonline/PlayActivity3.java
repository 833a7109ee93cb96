package com.rr.rrwatchanimeonline;

/**
 * Episode page for a player source from WatchLoading and WatchLoading2: the same as PlayActivity2.
 */
public class PlayActivity3 extends PlayActivity2 {
}
