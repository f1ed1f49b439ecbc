/*
 * Settings result for the user: the user name, the locations with a default one, a minute offset,
 * the leave categories, and flags for swapping, leave requests, modelling and two visibility
 * rights.
 */
package model;

import app.codec2.EmployeeSettingsType;
import collect.immutable.KeyedList;
import data.node.Node;

/**
 * Settings and rights of the user.
 */
public interface SettingsAccessBase extends Node {
    EmployeeSettingsType descriptor = EmployeeSettingsType.getInstance();

    String getGebruikersnaam();
    KeyedList<Locatie> getLocaties();
    Locatie getDefaultLocatie();
    int getMinutenOffset();
    KeyedList<AanvraagCategorie> getAanvraagCategorien();
    boolean isMagRuilen();
    boolean isMagVerlofAanvragen();
    boolean isModeler();
    boolean isMagTelefoonNummersZien();
    boolean isMagQuarinixDeelnemersZien();
}
