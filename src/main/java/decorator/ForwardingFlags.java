/*
 * Presents settings by forwarding each flag, location, request category list, minute offset and
 * user name to the wrapped delegate. Because no field is declared here, every value reflects the
 * delegate's state at the moment of the call.
 */
package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.AanvraagCategorie;
import model.Locatie;
import model.SettingsAccessBase;

/** Wrapper around a {@link SettingsAccessBase} which forwards all method calls. */
public class ForwardingFlags extends ProxyNode<SettingsAccessBase> implements SettingsAccessBase {
    
    public ForwardingFlags(SettingsAccessBase delegate) {
        // The wrapped settings are stored by ProxyNode, and every getter below reads them through
        // its delegate field.
        super(delegate);
    }

    @Override
    public boolean isMagRuilen() {
        return delegate.isMagRuilen();
    }
    
    @Override
    public Locatie getDefaultLocatie() {
        return delegate.getDefaultLocatie();
    }
    
    @Override
    public boolean isModeler() {
        return delegate.isModeler();
    }
    
    @Override
    public KeyedList<AanvraagCategorie> getAanvraagCategorien() {
        return delegate.getAanvraagCategorien();
    }
    
    /**
     * isMagVerlofAanvragen and isMagQuarinixDeelnemersZien are forwarded separately; nothing here
     * ties one to the other, so both come from the delegate.
     */
    @Override
    public boolean isMagVerlofAanvragen() {
        return delegate.isMagVerlofAanvragen();
    }
    
    @Override
    public boolean isMagTelefoonNummersZien() {
        return delegate.isMagTelefoonNummersZien();
    }
    
    @Override
    public boolean isMagQuarinixDeelnemersZien() {
        return delegate.isMagQuarinixDeelnemersZien();
    }
    
    @Override
    public KeyedList<Locatie> getLocaties() {
        return delegate.getLocaties();
    }
    
    @Override
    public int getMinutenOffset() {
        return delegate.getMinutenOffset();
    }
    
    @Override
    public String getGebruikersnaam() {
        return delegate.getGebruikersnaam();
    }
}
