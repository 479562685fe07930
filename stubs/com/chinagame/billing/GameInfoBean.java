// Stand-in for the TouchPay billing SDK: the game's five info fields that initSdk takes.
package com.chinagame.billing;

import java.util.Arrays;

public class GameInfoBean {
	private final String[] fields;

	public GameInfoBean(String field0, String field1, String field2, String field3, String field4) {
		fields = new String[] { field0, field1, field2, field3, field4 };
	}

	@Override
	public String toString() {
		return Arrays.toString(fields);
	}
}
