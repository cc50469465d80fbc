package com.p00a.p01a;

// Stand-in for an outside network library's response listener.
public interface C019x<T> {
	void mPa(T response);
}
