package com.p00a.p01a;

// Stand-in for an outside network library's error listener.
public interface C020w {
	void mPa(ac error);
}
