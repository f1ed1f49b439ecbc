package app.codec2;

import collect.immutable.KeyedList;
import model.AanvraagCategorie;
import model.DienstAccessBase;
import model.PersoonAccessBase;
import data.node.AbstractNodeDescriptor;
import data.node.Node;
import valuetypes.DescriptorType;
import valuetypes.MapOrCollectionType;

/**
 * Keyed collection field whose variant picks the holder: 0 AanvraagCategorie, 1 DienstAccessBase,
 * and any other value PersoonAccessBase.
 */
class SubcategoryListFieldDescriptor extends MapOrCollectionType {

	// KIEST VAN WELK NODE TYPE DE SUBCATEGORIEEN GELEZEN WORDEN

	public final int variant;

	public SubcategoryListFieldDescriptor(AbstractNodeDescriptor codec, DescriptorType itemType, String name, short id, int variant) {
		super(itemType, name, 1);
		this.variant = variant;
	}

	@Override
	public Object extract(Node node) {

		switch (variant) {
		case 0:
			return extractSubcategories(node);
		case 1:
			return extractSubcategories(node);
		default:
			return extractSubcategories(node);
		}
		
	}

	public KeyedList extractSubcategories(Node node) {
		
		// The node must match this variant's type, or the cast throws ClassCastException.
		switch (variant) {
		case 0:
			return ((AanvraagCategorie) node).getSubcategorien();
		case 1:
			return ((DienstAccessBase) node).getDiensten();
		default:
			return ((PersoonAccessBase) node).getPersonen();
		}
	}

}
