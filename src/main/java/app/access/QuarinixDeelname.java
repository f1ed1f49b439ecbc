/*
 * Hash-only SterkteDeelname: the ContentHash goes to HashNode, and getTel, getDetail and getNaam
 * each throw UnsupportedOperationException with a message naming this class and the method, so no
 * participant field can be read here.
 */
package app.access;

import model.SterkteDeelname;
import data.node.HashNode;
import app.hash.ContentHash;

public class QuarinixDeelname extends HashNode implements SterkteDeelname {
	public QuarinixDeelname(ContentHash hash) {
		super(hash);
	}

	@Override
	public String getTel() {
		throw new UnsupportedOperationException("QuarinixDeelname>>getTel");
	}

	@Override
	public String getDetail() {
		throw new UnsupportedOperationException("QuarinixDeelname>>getDetail");
	}

	@Override
	public String getNaam() {
		throw new UnsupportedOperationException("QuarinixDeelname>>getNaam");
	}
}
