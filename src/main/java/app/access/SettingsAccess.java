/*
 * Settings object that carries only a ContentHash, stored through HashNode. All ten
 * SettingsAccessBase getters throw UnsupportedOperationException instead of returning a value.
 * These cover the user name, the permission flags, the locations and default location, the request
 * categories and the minute offset. Any read of a setting through this class fails at run time.
 */
package app.access;

import model.AanvraagCategorie;
import model.Locatie;
import model.SettingsAccessBase;
import collect.immutable.KeyedList;
import data.node.HashNode;
import app.hash.ContentHash;

public class SettingsAccess extends HashNode implements SettingsAccessBase {
	public SettingsAccess(ContentHash hash) {
		super(hash);
	}

	/**
	 * Each message is prefixed with the interface name SettingsAccessBase rather than this class
	 * name, and that prefix is what shows in a stack trace.
	 */
	@Override
	public String getGebruikersnaam() {
		throw new UnsupportedOperationException("SettingsAccessBase>>getGebruikersnaam");
	}

	@Override
	public boolean isMagTelefoonNummersZien() {
		throw new UnsupportedOperationException("SettingsAccessBase>>isMagTelefoonNummersZien");
	}

	@Override
	public boolean isMagQuarinixDeelnemersZien() {
		throw new UnsupportedOperationException("SettingsAccessBase>>isMagQuarinixDeelnemersZien");
	}

	@Override
	public Locatie getDefaultLocatie() {
		throw new UnsupportedOperationException("SettingsAccessBase>>getDefaultLocatie");
	}

	@Override
	public KeyedList<AanvraagCategorie> getAanvraagCategorien() {
		throw new UnsupportedOperationException("SettingsAccessBase>>getAanvraagCategorien");
	}

	@Override
	public boolean isMagVerlofAanvragen() {
		throw new UnsupportedOperationException("SettingsAccessBase>>isMagVerlofAanvragen");
	}

	@Override
	public int getMinutenOffset() {
		throw new UnsupportedOperationException("SettingsAccessBase>>getMinutenOffset");
	}

	@Override
	public boolean isMagRuilen() {
		throw new UnsupportedOperationException("SettingsAccessBase>>isMagRuilen");
	}

	@Override
	public KeyedList<Locatie> getLocaties() {
		throw new UnsupportedOperationException("SettingsAccessBase>>getLocaties");
	}

	@Override
	public boolean isModeler() {
		throw new UnsupportedOperationException("SettingsAccessBase>>isIsModeler");
	}
}
