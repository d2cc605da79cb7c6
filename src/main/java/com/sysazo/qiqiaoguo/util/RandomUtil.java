package com.sysazo.qiqiaoguo.util;

import java.util.Random;

public class RandomUtil {
	/**
	 * Returns i random decimal digits, leading zeros allowed; i of 0 or less gives "".
	 */
	public static String getRandom(int i){
		String temp = "";
		
		Random random = new Random();

		for (int j = 0; j < i; j++) {
		temp += random.nextInt(10);
		}
		return temp;
	}
}
