package app.value;

import app.model.Dienst;
import app.model.DienstSink;
import app.model.Locatie;
import collect.ListCopies;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import util.Preconditions;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Shift record exposed as Dienst. All nine fields, including the mutatieInfo list, take part in
 * the hash and equality.
 */
public class DienstValue extends AbstractNode implements Dienst {
	protected final String uid;
	protected final DateTime startDate;
	protected final DateTime endDate;
	protected final Locatie locatie;
	protected final String soort;
	protected final String soortBeknopt;
	protected final String taak;
	protected final List<String> mutatieInfo;
	protected final String mutatieInfoShort;

	@Override
	public int computeHashCode() {
		// The array order fixes the hash. Adding or moving a field changes every computed value.
		return Arrays.hashCode(new Object[] {
				Dienst.descriptor,
				uid,
				startDate,
				endDate,
				locatie,
				soort,
				soortBeknopt,
				taak,
				mutatieInfo,
				mutatieInfoShort
		});
	}

	/**
	 * The last parameter, mutatieInfoBeknopt, is stored in mutatieInfoShort and returned by
	 * getMutatieInfoBeknopt.
	 */
	public DienstValue(String uid, DateTime startDate, DateTime endDate, Locatie locatie, String soort, String soortBeknopt, String taak, List<String> mutatieInfo, String mutatieInfoBeknopt) {
		this.uid = uid;
		this.startDate = startDate;
		this.endDate = endDate;
		this.locatie = locatie;
		this.soort = soort;
		this.soortBeknopt = soortBeknopt;
		this.taak = taak;
		// A null list stays null instead of being passed to ListCopies.copyOf.
		this.mutatieInfo = mutatieInfo == null ? null : ListCopies.copyOf(mutatieInfo);
		this.mutatieInfoShort = mutatieInfoBeknopt;
	}

	@Override
	public String getUid() {
		return uid;
	}

	@Override
	public DateTime getVan() {
		return startDate;
	}

	@Override
	public DateTime getTot() {
		return endDate;
	}

	@Override
	public Locatie getLocatie() {
		return locatie;
	}

	@Override
	public String getSoort() {
		return soort;
	}

	@Override
	public String getSoortBeknopt() {
		return soortBeknopt;
	}

	@Override
	public String getTaak() {
		return taak;
	}

	@Override
	public List<String> getMutatieInfo() {
		return mutatieInfo;
	}

	@Override
	public String getMutatieInfoBeknopt() {
		return mutatieInfoShort;
	}

	@Override
	public String toString() {
		// Every field is printed except the mutatieInfo list. The short form comes last, through
		// appendAll.
		return StringUtils.appendAll(StringUtils.newBuilder("DienstValue(uid=").append(uid)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(", locatie=").append(locatie)
				.append(", soort=").append(soort)
				.append(", soortBeknopt=").append(soortBeknopt)
				.append(", taak=").append(taak)
				.append(", mutatieInfoBeknopt="), mutatieInfoShort, ")");
	}

	@Override
	public NodeDescriptor<Dienst> getDescriptor() {
		return Dienst.descriptor;
	}

	/**
	 * The sink must implement DienstSink, or the cast throws ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((DienstSink)sink).hashDienst(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Dienst)) {
			return false;
		}
		Dienst dienst = (Dienst)other;
		// Checks run in field order and stop at the first mismatch. The DateTime checks also
		// require matching chronology and time zone.
		return
			Preconditions.equal(uid, dienst.getUid()) &&
			Preconditions.equal(startDate, dienst.getVan()) &&
			Preconditions.equal(endDate, dienst.getTot()) &&
			Preconditions.equal(locatie, dienst.getLocatie()) &&
			Preconditions.equal(soort, dienst.getSoort()) &&
			Preconditions.equal(soortBeknopt, dienst.getSoortBeknopt()) &&
			Preconditions.equal(taak, dienst.getTaak()) &&
			Preconditions.equal(mutatieInfo, dienst.getMutatieInfo()) &&
			Preconditions.equal(mutatieInfoShort, dienst.getMutatieInfoBeknopt());
	}
}
