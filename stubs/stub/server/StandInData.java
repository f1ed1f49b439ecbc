// Stand-in for the back end's data store: users, rights, shifts, requests and staffing, read from a JSON file.
package stub.server;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The data file in plain Jackson form. Days are offsets from today and times are "HH:mm", so the
 * shifts always fall in the app's window of now to 200 days ahead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StandInData {
	public List<String> services = new ArrayList<>();
	public String hmacSecret;
	public int passportMinutes = 60;
	public int renewGraceMinutes;
	public List<Location> locations = new ArrayList<>();
	public List<Category> categories = new ArrayList<>();
	public List<Staffing> staffing = new ArrayList<>();
	public List<Person> persons = new ArrayList<>();

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Location {
		public String uid;
		public String naam;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Category {
		public String uid;
		public String label;
		public List<Subcategory> subcategories = new ArrayList<>();
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Subcategory {
		public String uid;
		public String label;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Staffing {
		public String locatie;
		public int startMinutes;
		public int slotMinutes;
		public List<Row> rows = new ArrayList<>();
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Row {
		public String label;
		public List<Integer> required = new ArrayList<>();
	}

	/** A colleague; with a user name and password hash also a user who can log in. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Person {
		public String uid;
		public String username;
		public String salt;
		public String passwordHash;
		public List<String> resources = new ArrayList<>();
		public String aanstellingUid;
		public String voornaam;
		public String tussenvoegsel;
		public String achternaam;
		public String telefoonnummer;
		public String email;
		public Settings settings;
		public int leaveMinutes;
		public List<Shift> shifts = new ArrayList<>();
		public List<Request> requests = new ArrayList<>();

		public String fullName() {
			return voornaam + (tussenvoegsel == null ? "" : " " + tussenvoegsel) + " " + achternaam;
		}

		public boolean checkPassword(String password) {
			return passwordHash != null && password != null
					&& MessageDigest.isEqual(hex(pbkdf2(password, salt)), passwordHash.getBytes());
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Settings {
		public List<String> locaties = new ArrayList<>();
		public String defaultLocatie;
		public int minutenOffset;
		public boolean magRuilen;
		public boolean magVerlofAanvragen;
		public boolean isModeler;
		public boolean magTelefoonNummersZien;
		public boolean magQuarinixDeelnemersZien;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Shift {
		public String uid;
		public int day;
		public String start;
		public String end;
		public String locatie;
		public String row;
		public String soort;
		public String soortBeknopt;
		public String taak;
		public List<String> mutaties = new ArrayList<>();
		public String mutatieInfoBeknopt;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Request {
		public String uid;
		public String status;
		public int day;
		public String start;
		public int endDay;
		public String end;
		public String type;
		public String label;
	}

	public static StandInData read(File file) throws IOException {
		return new ObjectMapper().readValue(file, StandInData.class);
	}

	/** PBKDF2 with HMAC-SHA256, 10000 rounds, 256 bits; salt and result in lower-case hex. */
	static byte[] pbkdf2(String password, String saltHex) {
		try {
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), unhex(saltHex), 10000, 256);
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prints a salt and hash pair for a new user of the data file. */
	static String[] hashPassword(String password) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		String saltHex = new String(hex(salt));
		return new String[] { saltHex, new String(hex(pbkdf2(password, saltHex))) };
	}

	static byte[] hex(byte[] bytes) {
		StringBuilder b = new StringBuilder();
		for (byte x : bytes) {
			b.append(String.format("%02x", x & 0xff));
		}
		return b.toString().getBytes();
	}

	static byte[] unhex(String s) {
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
