// Stand-in for the Sprinkle app wall SDK: its listener.
package com.telrelix.sprinkle;

public interface SprinkleListener {
	void onInitAdResult(boolean success);

	void onRequestAdResult(boolean success);

	void onShowAdResult(boolean success);
}
