/*
 * Stub: a small working replacement for the maker's com.lorlevan.commons.utils.Pair, which no
 * registry serves. Only the members zAS calls.
 */
package com.lorlevan.commons.utils;

public class Pair<K, V> {

	private final K key;

	private final V value;

	public Pair(final K key, final V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}
}
