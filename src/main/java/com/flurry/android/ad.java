/*
 * Record of one ad, filled from a DataInput stream: two longs, two strings, a long, a boxed long,
 * then a length-prefixed byte array; toString shows only a and d.
 */
package com.flurry.android;

import java.io.DataInput;
import java.io.IOException;

final class ad extends j {
	long a;
	long b;
	String c;
	String d;
	long e;
	Long f;
	byte[] g;
	AdImage h;

	ad() {
	}

	/**
	 * Initializes from data source.
	 * 
	 * @param dataInput
	 *            Data input source.
	 **/
	ad(DataInput dataInput) throws IOException {
		b(dataInput);
	}

	final void a(DataInput dataInput) throws IOException {
		b(dataInput);
	}

	/**
	 * Deserializes object from provided input.
	 **/
	private void b(DataInput dataInput) throws IOException {
		// Fields are read in stream order, so d comes before c; h is never read here. The byte
		// count is one unsigned byte, so g holds 0 to 255 bytes.
		this.a = dataInput.readLong();
		this.b = dataInput.readLong();
		this.d = dataInput.readUTF();
		this.c = dataInput.readUTF();
		this.e = dataInput.readLong();
		this.f = Long.valueOf(dataInput.readLong());
		this.g = new byte[dataInput.readUnsignedByte()];
		dataInput.readFully(this.g);
	}

	public final String toString() {
		return "ad {id=" + this.a + ", name='" + this.d + "'}";
	}
}
