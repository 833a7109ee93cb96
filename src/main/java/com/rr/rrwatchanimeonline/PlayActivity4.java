package com.rr.rrwatchanimeonline;

/**
 * Player page for a stream address from WatchLoading and WatchLoading2: the same as PlayActivity.
 */
public class PlayActivity4 extends PlayActivity {
}
