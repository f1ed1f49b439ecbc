/*
 * Holds a user's settings as an immutable SettingsAccessBase node: a user name, a KeyedList of
 * locations and a separate default location. It also holds a minute offset, a KeyedList of request
 * categories and five boolean permission flags. The constructor stores every value as given. The
 * hash, deepEquals and toString each cover all ten fields, so any change to one flag changes
 * equality and usually the hash. hashInto requires the sink to be a SettingsAccessBaseVisitor.
 */
package app.value;

import model.AanvraagCategorie;
import model.Locatie;
import model.SettingsAccessBase;
import model.SettingsAccessBaseVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import collect.immutable.KeyedList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

public class SettingsAccessBaseValue extends AbstractNode implements SettingsAccessBase {

  protected final String gebruikersnaam;

  protected final KeyedList<Locatie> locaties;

  /**
   * defaultLocatie is held separately from locaties, and nothing here requires it to be an element
   * of that list.
   */
  protected final Locatie defaultLocatie;

  protected final int minutenOffset;

  protected final KeyedList<AanvraagCategorie> aanvraagCategorien;

  protected final boolean magRuilen;

  protected final boolean magVerlofAanvragen;

  protected final boolean isModeler;

  protected final boolean magTelefoonNummersZien;

  protected final boolean magQuarinixDeelnemersZien;

  @Override
  public int computeHashCode() {
    // Booleans hash as 1231 for true and 1237 for false, and ints as their value. For example,
    // turning magRuilen from false to true changes its element by -6. Four elements follow it, so
    // the total shifts by -6 * 31^4 = -5541126.
    return Arrays.hashCode(
      new Object[] {
        SettingsAccessBase.descriptor,
        gebruikersnaam,
        locaties,
        defaultLocatie,
        minutenOffset,
        aanvraagCategorien,
        magRuilen,
        magVerlofAanvragen,
        isModeler,
        magTelefoonNummersZien,
        magQuarinixDeelnemersZien }
    );
  }

  public SettingsAccessBaseValue(
    final String gebruikersnaam,
    final KeyedList<Locatie> locaties,
    final Locatie defaultLocatie,
    final int minutenOffset,
    final KeyedList<AanvraagCategorie> aanvraagCategorien,
    final boolean magRuilen,
    final boolean magVerlofAanvragen,
    final boolean isModeler,
    final boolean magTelefoonNummersZien,
    final boolean magQuarinixDeelnemersZien) {
    this.gebruikersnaam = gebruikersnaam;
    // Both KeyedLists are kept as passed, with no copy and no null check.
    this.locaties = locaties;
    this.defaultLocatie = defaultLocatie;
    this.minutenOffset = minutenOffset;
    this.aanvraagCategorien = aanvraagCategorien;
    this.magRuilen = magRuilen;
    this.magVerlofAanvragen = magVerlofAanvragen;
    this.isModeler = isModeler;
    this.magTelefoonNummersZien = magTelefoonNummersZien;
    this.magQuarinixDeelnemersZien = magQuarinixDeelnemersZien;
  }

  @Override
  public boolean isMagRuilen() {
    return magRuilen;
  }

  @Override
  public NodeDescriptor<SettingsAccessBase> getDescriptor() {
    return SettingsAccessBase.descriptor;
  }

  @Override
  public Locatie getDefaultLocatie() {
    return defaultLocatie;
  }

  @Override
  public boolean isModeler() {
    return isModeler;
  }

  @Override
  public KeyedList<AanvraagCategorie> getAanvraagCategorien() {
    return aanvraagCategorien;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((SettingsAccessBaseVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof SettingsAccessBase)) {
      return false;
    }
    final SettingsAccessBase that = (SettingsAccessBase) node;
    if (!Objects.equal(gebruikersnaam, that.getGebruikersnaam())) {
      return false;
    }
    if (!Objects.equal(locaties, that.getLocaties())) {
      return false;
    }
    // The default location is compared through that Locatie object's own equals, and two nulls
    // match.
    if (!Objects.equal(defaultLocatie, that.getDefaultLocatie())) {
      return false;
    }
    // Primitives are compared with != and object fields through Objects.equal.
    if (minutenOffset != that.getMinutenOffset()) {
      return false;
    }
    // The categories list is compared through KeyedList.equals, so a null list and an empty one
    // differ.
    if (!Objects.equal(aanvraagCategorien, that.getAanvraagCategorien())) {
      return false;
    }
    if (magRuilen != that.isMagRuilen()) {
      return false;
    }
    if (magVerlofAanvragen != that.isMagVerlofAanvragen()) {
      return false;
    }
    // The accessor isModeler shares its name with the field, and it reads the other side's flag.
    if (isModeler != that.isModeler()) {
      return false;
    }
    if (magTelefoonNummersZien != that.isMagTelefoonNummersZien()) {
      return false;
    }
    if (magQuarinixDeelnemersZien != that.isMagQuarinixDeelnemersZien()) {
      return false;
    }
    return true;
  }

  @Override
  public boolean isMagVerlofAanvragen() {
    return magVerlofAanvragen;
  }

  @Override
  public boolean isMagTelefoonNummersZien() {
    return magTelefoonNummersZien;
  }

  @Override
  public boolean isMagQuarinixDeelnemersZien() {
    return magQuarinixDeelnemersZien;
  }

  @Override
  public KeyedList<Locatie> getLocaties() {
    return locaties;
  }

  @Override
  public int getMinutenOffset() {
    return minutenOffset;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("SettingsAccessBaseValue(gebruikersnaam=");
    // Every field is printed. The KeyedLists and the Locatie print through their own toString, and
    // the booleans print as true or false.
    builder.append(gebruikersnaam).append(", locaties=").append(locaties)
      .append(", defaultLocatie=").append(defaultLocatie).append(", minutenOffset=").append(minutenOffset)
      .append(", aanvraagCategorien=").append(aanvraagCategorien).append(", magRuilen=").append(magRuilen)
      .append(", magVerlofAanvragen=").append(magVerlofAanvragen).append(", isModeler=").append(isModeler)
      .append(", magTelefoonNummersZien=").append(magTelefoonNummersZien)
      .append(", magQuarinixDeelnemersZien=").append(magQuarinixDeelnemersZien);
    builder.append(")");
    return builder.toString();
  }

  @Override
  public String getGebruikersnaam() {
    return gebruikersnaam;
  }
}
