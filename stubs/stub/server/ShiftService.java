// Stand-in for the back end's shift service: answers the app's queries and applies its commands from the data.
package stub.server;

import app.value.AanvraagAccessBaseValue;
import app.value.AanvraagCategorieValue;
import app.value.AanvraagValue;
import app.value.DienstAccessBaseValue;
import app.value.DienstValue;
import app.value.LocatieValue;
import app.value.PersoonAccessBaseValue;
import app.value.PersoonValue;
import app.value.QuarinixAccessBaseValue;
import app.value.QuarinixCelValue;
import app.value.QuarinixDeelnameAccessBaseValue;
import app.value.QuarinixDeelnameValue;
import app.value.QuarinixRowValue;
import app.value.SettingsAccessBaseValue;
import app.value.SubAanvraagCategorieValue;
import app.value.TotaalQuarinixValue;
import collect.immutable.ImmutableListBuilder;
import data.node.Node;
import model.AanvraagCategorie;
import model.Address;
import model.VerlofAanvraagCommand;
import model.Cell;
import model.CellList;
import model.SubAanvraagCategorie;
import model.CellStatus;
import model.Dienst;
import model.DienstenQuery;
import model.DienstenVoorRuilQuery;
import model.DienstenVoorTerugRuilQuery;
import model.DienstenVoorVerlofQuery;
import model.EenzijdigeRuilAanvraagCommand;
import model.Locatie;
import model.Aanvraag;
import model.PersonenVoorRuilQuery;
import model.RuilAanvraagCommand;
import model.SettingsQuery;
import model.Status;
import model.SterkteDeelname;
import model.SterkteDeelnamesQuery;
import model.QuarinixQuery;
import model.AanvragenQuery;
import org.joda.time.DateTime;
import protocol.value.FailedCommandResultValue;
import protocol.value.SuccessfulCommandResultValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queries are answered for the logged-in person; commands are checked against the data and, when
 * accepted, stored as requests (aanvragen) with status OPEN. Each accepted command moves the
 * state version on, which is the ts of its result.
 */
class ShiftService {
	private final StandInServer server;
	/** Midnight of the day the data was (re)read; day offsets count from here. */
	private final DateTime today = DateTime.now().withTimeAtStartOfDay();
	private final Map<String, List<Aanvraag>> requests = new HashMap<>();
	/** Shifts in an open swap request. */
	private final Set<String> offered = new HashSet<>();
	private long version = System.currentTimeMillis();
	private int counter;

	ShiftService(StandInServer server) {
		this.server = server;
		for (StandInData.Person p : server.data().persons) {
			List<Aanvraag> list = new ArrayList<>();
			for (StandInData.Request r : p.requests) {
				list.add(new AanvraagValue(r.uid, Status.valueOf(r.status), at(r.day, r.start), at(r.endDay, r.end), r.type, r.label));
			}
			requests.put(p.uid, list);
		}
	}

	long version() {
		return version;
	}

	// ---------------------------------------------------------------- queries

	Node query(StandInData.Person user, Node q) {
		if (q instanceof SettingsQuery) {
			return settings(user);
		}
		if (q instanceof DienstenVoorTerugRuilQuery) {
			DienstenVoorTerugRuilQuery r = (DienstenVoorTerugRuilQuery) q;
			StandInData.Person colleague = byAanstelling(r.getAanstellingUID());
			return diensten(colleague == null ? Collections.emptyList() : future(colleague), r.getMax(), r.getVan(), r.getTot());
		}
		if (q instanceof DienstenVoorRuilQuery) {
			DienstenVoorRuilQuery r = (DienstenVoorRuilQuery) q;
			return diensten(future(user), r.getMax(), r.getVan(), r.getTot());
		}
		if (q instanceof DienstenVoorVerlofQuery) {
			DienstenVoorVerlofQuery r = (DienstenVoorVerlofQuery) q;
			return diensten(user.shifts, r.getMax(), r.getVan(), r.getTot());
		}
		if (q instanceof DienstenQuery) {
			DienstenQuery r = (DienstenQuery) q;
			return diensten(user.shifts, r.getMax(), r.getVan(), r.getTot());
		}
		if (q instanceof AanvragenQuery) {
			AanvragenQuery r = (AanvragenQuery) q;
			List<Aanvraag> list = new ArrayList<>();
			for (Aanvraag m : sorted(requests.get(user.uid))) {
				if (overlaps(m.getVan(), m.getTot(), r.getVan(), r.getTot()) && (r.getMax() <= 0 || list.size() < r.getMax())) {
					list.add(m);
				}
			}
			return new AanvraagAccessBaseValue(list, user.leaveMinutes);
		}
		if (q instanceof PersonenVoorRuilQuery) {
			return personen(user, (PersonenVoorRuilQuery) q);
		}
		if (q instanceof QuarinixQuery) {
			QuarinixQuery r = (QuarinixQuery) q;
			return grid(r.getLocatieUID(), r.getDatum());
		}
		if (q instanceof SterkteDeelnamesQuery) {
			SterkteDeelnamesQuery r = (SterkteDeelnamesQuery) q;
			return deelnames(user, r.getLocatieUID(), r.getVan(), r.getTot());
		}
		return null;
	}

	private Node settings(StandInData.Person user) {
		StandInData.Settings s = user.settings;
		ImmutableListBuilder<Locatie> locaties = new ImmutableListBuilder<>();
		for (String uid : s.locaties) {
			locaties.add(locatie(uid));
		}
		ImmutableListBuilder<AanvraagCategorie> categories = new ImmutableListBuilder<>();
		for (StandInData.Category c : server.data().categories) {
			ImmutableListBuilder<SubAanvraagCategorie> subs = new ImmutableListBuilder<>();
			for (StandInData.Subcategory sub : c.subcategories) {
				subs.add(new SubAanvraagCategorieValue(sub.uid, sub.label));
			}
			categories.add(new AanvraagCategorieValue(c.uid, c.label, subs.build()));
		}
		return new SettingsAccessBaseValue(user.fullName(), locaties.build(), locatie(s.defaultLocatie), s.minutenOffset,
				categories.build(), s.magRuilen, s.magVerlofAanvragen, s.isModeler, s.magTelefoonNummersZien,
				s.magQuarinixDeelnemersZien);
	}

	/** The shifts overlapping [van, tot), sorted by start, at most max (0 = all). */
	private Node diensten(List<StandInData.Shift> shifts, int max, DateTime van, DateTime tot) {
		List<Dienst> found = new ArrayList<>();
		for (StandInData.Shift s : shifts) {
			Dienst d = dienst(s);
			if (overlaps(d.getVan(), d.getTot(), van, tot)) {
				found.add(d);
			}
		}
		found.sort(Comparator.comparing(Dienst::getVan));
		ImmutableListBuilder<Dienst> list = new ImmutableListBuilder<>();
		for (int i = 0; i < found.size() && (max <= 0 || i < max); i++) {
			list.add(found.get(i));
		}
		return new DienstAccessBaseValue(list.build());
	}

	/** Shifts not yet begun and not already offered in an open swap request. */
	private List<StandInData.Shift> future(StandInData.Person p) {
		List<StandInData.Shift> list = new ArrayList<>();
		for (StandInData.Shift s : p.shifts) {
			if (start(s).isAfterNow() && !offered.contains(s.uid)) {
				list.add(s);
			}
		}
		return list;
	}

	/** Colleagues whose name holds the filter and who are free from van to tot, at most max. */
	private Node personen(StandInData.Person user, PersonenVoorRuilQuery q) {
		String filter = q.getFilter() == null ? "" : q.getFilter().trim().toLowerCase();
		ImmutableListBuilder<Address> list = new ImmutableListBuilder<>();
		int n = 0;
		for (StandInData.Person p : server.data().persons) {
			if (p == user || !p.fullName().toLowerCase().contains(filter) || (q.getMax() > 0 && n >= q.getMax())) {
				continue;
			}
			boolean busy = false;
			for (StandInData.Shift s : p.shifts) {
				busy |= q.getVan() != null && q.getTot() != null && overlaps(start(s), end(s), q.getVan(), q.getTot());
			}
			if (!busy) {
				list.add(new PersoonValue(p.uid, p.aanstellingUid, p.voornaam, p.tussenvoegsel, p.achternaam, p.telefoonnummer, p.email));
				n++;
			}
		}
		return new PersoonAccessBaseValue(list.build());
	}

	/**
	 * The staffing grid of a location and day: per row and time slot the planned shifts against
	 * the required number (netto = planned - required), plus a totals row.
	 */
	private Node grid(String locatie, DateTime datum) {
		StandInData.Staffing staffing = null;
		for (StandInData.Staffing s : server.data().staffing) {
			if (s.locatie.equals(locatie)) {
				staffing = s;
			}
		}
		if (staffing == null || datum == null) {
			return new QuarinixAccessBaseValue(Collections.<CellList>emptyList(), 60, 0);
		}
		int slots = 0;
		for (StandInData.Row row : staffing.rows) {
			slots = Math.max(slots, row.required.size());
		}
		DateTime first = datum.withTimeAtStartOfDay().plusMinutes(staffing.startMinutes);
		List<CellList> rows = new ArrayList<>();
		int[] plannedTotal = new int[slots];
		int[] requiredTotal = new int[slots];
		for (StandInData.Row row : staffing.rows) {
			List<Cell> cells = new ArrayList<>();
			for (int i = 0; i < slots; i++) {
				DateTime from = first.plusMinutes(i * staffing.slotMinutes);
				DateTime to = from.plusMinutes(staffing.slotMinutes);
				int planned = 0;
				for (StandInData.Person p : server.data().persons) {
					for (StandInData.Shift s : p.shifts) {
						if (locatie.equals(s.locatie) && row.label.equals(s.row) && overlaps(start(s), end(s), from, to)) {
							planned++;
						}
					}
				}
				int required = i < row.required.size() ? row.required.get(i) : 0;
				plannedTotal[i] += planned;
				requiredTotal[i] += required;
				cells.add(cell(planned, required));
			}
			rows.add(new QuarinixRowValue(row.label, cells));
		}
		List<Cell> totals = new ArrayList<>();
		for (int i = 0; i < slots; i++) {
			totals.add(cell(plannedTotal[i], requiredTotal[i]));
		}
		rows.add(new TotaalQuarinixValue("Totaal", totals));
		return new QuarinixAccessBaseValue(rows, staffing.slotMinutes, staffing.startMinutes);
	}

	private static Cell cell(int planned, int required) {
		int netto = planned - required;
		CellStatus status = planned == 0 && required == 0 ? CellStatus.NVT
				: netto == 0 ? CellStatus.COMPLEET : netto > 0 ? CellStatus.OVERSCHOT : CellStatus.TEKORT;
		return new QuarinixCelValue((short) netto, status);
	}

	/** Who works at the location from van to tot; phone numbers only for users who may see them. */
	private Node deelnames(StandInData.Person user, String locatie, DateTime van, DateTime tot) {
		List<SterkteDeelname> list = new ArrayList<>();
		if (user.settings.magQuarinixDeelnemersZien) {
			for (StandInData.Person p : server.data().persons) {
				for (StandInData.Shift s : p.shifts) {
					if (s.locatie.equals(locatie) && overlaps(start(s), end(s), van, tot)) {
						String detail = s.row + " " + s.start + "-" + s.end;
						list.add(new QuarinixDeelnameValue(p.fullName(), detail, user.settings.magTelefoonNummersZien ? p.telefoonnummer : null));
					}
				}
			}
		}
		return new QuarinixDeelnameAccessBaseValue(list);
	}

	// ---------------------------------------------------------------- commands

	Node command(StandInData.Person user, Node c) {
		String refused;
		if (c instanceof VerlofAanvraagCommand) {
			refused = leave(user, (VerlofAanvraagCommand) c);
		} else if (c instanceof EenzijdigeRuilAanvraagCommand) {
			EenzijdigeRuilAanvraagCommand r = (EenzijdigeRuilAanvraagCommand) c;
			StandInData.Person colleague = byAanstelling(r.getVervangerUid());
			refused = colleague == null || colleague == user ? "Onbekende collega " + r.getVervangerUid()
					: swap(user, r.getEigenDienstUid(), "Overdracht", "overdragen aan " + colleague.fullName());
		} else if (c instanceof RuilAanvraagCommand) {
			RuilAanvraagCommand r = (RuilAanvraagCommand) c;
			StandInData.Person other = owner(r.getVreemdeDienstUid());
			refused = other == null || other == user ? "Onbekende dienst " + r.getVreemdeDienstUid()
					: swap(user, r.getEigenDienstUid(), "Ruil", "ruilen met " + other.fullName());
		} else {
			refused = "Onbekende opdracht";
		}
		if (refused != null) {
			return new FailedCommandResultValue(refused);
		}
		version = Math.max(version + 1, System.currentTimeMillis());
		return new SuccessfulCommandResultValue(version, Collections.<String, String>emptyMap());
	}

	private String leave(StandInData.Person user, VerlofAanvraagCommand c) {
		if (!user.settings.magVerlofAanvragen) {
			return "U mag geen verlof aanvragen";
		}
		StandInData.Category category = null;
		for (StandInData.Category k : server.data().categories) {
			if (k.uid.equals(c.getCategoryUid())) {
				category = k;
			}
		}
		if (category == null) {
			return "Onbekende verlofsoort " + c.getCategoryUid();
		}
		String label = category.label;
		if (c.getSubcategoryUid() != null) {
			StandInData.Subcategory sub = null;
			for (StandInData.Subcategory s : category.subcategories) {
				if (s.uid.equals(c.getSubcategoryUid())) {
					sub = s;
				}
			}
			if (sub == null) {
				return "Onbekende subcategorie " + c.getSubcategoryUid();
			}
			label = label + " / " + sub.label;
		}
		if (c.getVan() == null || c.getTot() == null || !c.getVan().isBefore(c.getTot())) {
			return "Het einde ligt niet na het begin";
		}
		int minutes = (int) ((c.getTot().getMillis() - c.getVan().getMillis()) / 60000);
		if (minutes > user.leaveMinutes) {
			return "Onvoldoende verlofsaldo: " + hours(minutes) + " gevraagd, " + hours(user.leaveMinutes) + " over";
		}
		user.leaveMinutes -= minutes;
		requests.get(user.uid).add(new AanvraagValue("verlof-" + ++counter, Status.OPEN, c.getVan(), c.getTot(), "Verlof", label));
		return null;
	}

	private String swap(StandInData.Person user, String shiftUid, String type, String what) {
		if (!user.settings.magRuilen) {
			return "U mag geen diensten ruilen";
		}
		StandInData.Shift own = null;
		for (StandInData.Shift s : user.shifts) {
			if (s.uid.equals(shiftUid)) {
				own = s;
			}
		}
		if (own == null) {
			return "Dienst " + shiftUid + " is niet van u";
		}
		offered.add(own.uid);
		requests.get(user.uid).add(new AanvraagValue(type.toLowerCase() + "-" + ++counter, Status.OPEN,
				start(own), end(own), type, own.soort + " " + own.start + "-" + own.end + " " + what));
		return null;
	}

	// ---------------------------------------------------------------- helpers

	private Dienst dienst(StandInData.Shift s) {
		return new DienstValue(s.uid, start(s), end(s), locatie(s.locatie), s.soort, s.soortBeknopt, s.taak, s.mutaties, s.mutatieInfoBeknopt);
	}

	private Locatie locatie(String uid) {
		for (StandInData.Location l : server.data().locations) {
			if (l.uid.equals(uid)) {
				return new LocatieValue(l.uid, l.naam);
			}
		}
		return null;
	}

	private StandInData.Person byAanstelling(String aanstellingUid) {
		for (StandInData.Person p : server.data().persons) {
			if (p.aanstellingUid.equals(aanstellingUid)) {
				return p;
			}
		}
		return null;
	}

	private StandInData.Person owner(String shiftUid) {
		for (StandInData.Person p : server.data().persons) {
			for (StandInData.Shift s : p.shifts) {
				if (s.uid.equals(shiftUid)) {
					return p;
				}
			}
		}
		return null;
	}

	private DateTime at(int day, String time) {
		String[] hm = time.split(":");
		return today.plusDays(day).plusMinutes(Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]));
	}

	private DateTime start(StandInData.Shift s) {
		return at(s.day, s.start);
	}

	/** An end at or before the start lies on the next day (night shift). */
	private DateTime end(StandInData.Shift s) {
		DateTime end = at(s.day, s.end);
		return end.isAfter(start(s)) ? end : end.plusDays(1);
	}

	/** [a, b) overlaps [from, to); a missing bound is open. */
	private static boolean overlaps(DateTime a, DateTime b, DateTime from, DateTime to) {
		return (to == null || a.isBefore(to)) && (from == null || b.isAfter(from));
	}

	private static List<Aanvraag> sorted(List<Aanvraag> list) {
		List<Aanvraag> copy = new ArrayList<>(list);
		copy.sort(Comparator.comparing(Aanvraag::getVan));
		return copy;
	}

	private static String hours(int minutes) {
		return String.format("%d:%02d uur", minutes / 60, minutes % 60);
	}
}
