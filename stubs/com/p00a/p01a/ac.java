package com.p00a.p01a;

// Stand-in for an outside network library's failure; status is the answer's HTTP status, or 0.
public class ac extends Exception {
	public final int status;

	public ac(int status, Throwable cause) {
		super(cause);
		this.status = status;
	}
}
