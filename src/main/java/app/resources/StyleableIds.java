/*
 * Holds a fixed table of 128 int arrays of ids, plus int constants that name positions inside some
 * of them. All of it is assigned once, in the static initializer, when the class is first
 * initialized. There are no methods: a reader indexes an array directly, as in
 * attrs22[attrs22Index3], and that only makes sense when the array and the constant carry the same
 * number. Every array lists its values in ascending numeric order, and every position constant
 * equals its own suffix and lies inside its array. Only some arrays have constants, and several
 * have them for only some positions.
 */
package app.resources;

// Each attrsN array lists attribute resource ids; each attrsNIndexK is the position K inside attrsN.
public final class StyleableIds {
	/**
	 * Holds 29 ids and has no position constants, so any reader must count positions by hand.
	 * attrs5 has six ids, and five of them also appear here, including the first two. The sixth,
	 * 2130969110, does not appear in this array.
	 */
	public static final int[] attrs1;
	public static final int[] attrs2;
	public static final int[] attrs3;
	public static final int[] attrs4;
	public static final int[] attrs5;
	public static final int[] attrs6;
	public static final int[] attrs7;
	/**
	 * Holds the same six ids, in the same order, as attrs109. Each array is built by its own new
	 * int[] expression, so attrs8 == attrs109 is false while java.util.Arrays.equals reports them
	 * equal. A write into one array is never visible through the other.
	 */
	public static final int[] attrs8;
	public static final int[] attrs9;
	public static final int[] attrs10;
	public static final int[] attrs11;
	public static final int[] attrs12;
	/**
	 * Holds two ids, and each has a constant: attrs13[attrs13Index0] yields 2130969914 and
	 * attrs13[attrs13Index1] yields 2130969915.
	 */
	public static final int[] attrs13;
	/**
	 * Like every IndexK field here, this is assigned in the static block rather than at its
	 * declaration, so it is not a compile-time constant. It cannot serve as a switch case label
	 * and is not inlined into other classes. Reading it from elsewhere first runs this class's
	 * initializer, which builds every array in the class.
	 */
	public static final int attrs13Index0;
	public static final int attrs13Index1;
	public static final int[] attrs14;
	public static final int[] attrs15;
	public static final int[] attrs16;
	public static final int[] attrs17;
	public static final int[] attrs18;
	/**
	 * Holds seven ids, and attrs19Index0 through attrs19Index6 cover every position, so no literal
	 * index is needed to read any of them.
	 */
	public static final int[] attrs19;
	public static final int attrs19Index0;
	public static final int attrs19Index1;
	public static final int attrs19Index2;
	public static final int attrs19Index3;
	public static final int attrs19Index4;
	public static final int attrs19Index5;
	public static final int attrs19Index6;
	/**
	 * Holds nine ids, with constants for positions 1 through 8 but none for position 0. The first
	 * id, 16843065, can therefore only be reached with the literal index 0.
	 */
	public static final int[] attrs20;
	public static final int attrs20Index1;
	public static final int attrs20Index2;
	public static final int attrs20Index3;
	public static final int attrs20Index4;
	public static final int attrs20Index5;
	public static final int attrs20Index6;
	public static final int attrs20Index7;
	public static final int attrs20Index8;
	/**
	 * Holds eleven ids. Its last three are, in the same order, the whole of attrs54, but their
	 * positions differ: attrs54[0] and attrs21[8] both hold 2130970403.
	 */
	public static final int[] attrs21;
	/**
	 * Holds twelve ids, with constants for all positions 0 to 11. Here attrs22Index1 selects
	 * 2130969376, an id that other arrays keep at other positions.
	 */
	public static final int[] attrs22;
	public static final int attrs22Index0;
	public static final int attrs22Index1;
	public static final int attrs22Index2;
	public static final int attrs22Index3;
	public static final int attrs22Index4;
	public static final int attrs22Index5;
	public static final int attrs22Index6;
	public static final int attrs22Index7;
	public static final int attrs22Index8;
	public static final int attrs22Index9;
	public static final int attrs22Index10;
	public static final int attrs22Index11;
	/**
	 * Holds 13 ids, with constants for positions 0 through 11. The last position, 12, holds
	 * 2130970870 and has no constant.
	 */
	public static final int[] attrs23;
	public static final int attrs23Index0;
	public static final int attrs23Index1;
	public static final int attrs23Index2;
	public static final int attrs23Index3;
	public static final int attrs23Index4;
	public static final int attrs23Index5;
	public static final int attrs23Index6;
	public static final int attrs23Index7;
	public static final int attrs23Index8;
	public static final int attrs23Index9;
	public static final int attrs23Index10;
	public static final int attrs23Index11;
	public static final int[] attrs24;
	/**
	 * Holds 13 ids, but only position 3 has a constant. Its first id, 16843071, is also the only
	 * id of attrs3. Its last five ids also appear in attrs103 at lower positions.
	 */
	public static final int[] attrs25;
	public static final int attrs25Index3;
	/**
	 * Holds 42 ids, with constants for positions 0 to 37 and 39 to 41. Position 38, which holds
	 * 2130970870, has none.
	 */
	public static final int[] attrs26;
	public static final int attrs26Index0;
	public static final int attrs26Index1;
	public static final int attrs26Index2;
	public static final int attrs26Index3;
	public static final int attrs26Index4;
	public static final int attrs26Index5;
	public static final int attrs26Index6;
	public static final int attrs26Index7;
	public static final int attrs26Index8;
	public static final int attrs26Index9;
	public static final int attrs26Index10;
	public static final int attrs26Index11;
	public static final int attrs26Index12;
	public static final int attrs26Index13;
	public static final int attrs26Index14;
	public static final int attrs26Index15;
	public static final int attrs26Index16;
	public static final int attrs26Index17;
	public static final int attrs26Index18;
	public static final int attrs26Index19;
	public static final int attrs26Index20;
	public static final int attrs26Index21;
	public static final int attrs26Index22;
	public static final int attrs26Index23;
	public static final int attrs26Index24;
	public static final int attrs26Index25;
	public static final int attrs26Index26;
	public static final int attrs26Index27;
	public static final int attrs26Index28;
	public static final int attrs26Index29;
	public static final int attrs26Index30;
	public static final int attrs26Index31;
	public static final int attrs26Index32;
	public static final int attrs26Index33;
	public static final int attrs26Index34;
	public static final int attrs26Index35;
	public static final int attrs26Index36;
	public static final int attrs26Index37;
	public static final int attrs26Index39;
	public static final int attrs26Index40;
	public static final int attrs26Index41;
	/**
	 * Holds seven ids, all covered by constants. It shares 2130970836 and 2130970907 with attrs69.
	 * 2130970836 sits at position 4 here but at position 1 there, so attrs27Index4 must not be
	 * used on attrs69.
	 */
	public static final int[] attrs27;
	public static final int attrs27Index0;
	public static final int attrs27Index1;
	public static final int attrs27Index2;
	public static final int attrs27Index3;
	public static final int attrs27Index4;
	public static final int attrs27Index5;
	public static final int attrs27Index6;
	public static final int[] attrs28;
	public static final int attrs28Index0;
	public static final int attrs28Index1;
	public static final int attrs28Index2;
	public static final int[] attrs29;
	public static final int attrs29Index0;
	public static final int attrs29Index1;
	/**
	 * Holds three ids, all covered by constants. attrs30[attrs30Index1] yields 2130970143, which
	 * is the single id in attrs95.
	 */
	public static final int[] attrs30;
	public static final int attrs30Index0;
	public static final int attrs30Index1;
	public static final int attrs30Index2;
	public static final int[] attrs31;
	public static final int[] attrs32;
	public static final int[] attrs33;
	public static final int[] attrs34;
	/**
	 * Is one of the largest arrays here, along with attrs18, attrs36, attrs38 and attrs60, and
	 * like all of them it declares no position constants.
	 */
	public static final int[] attrs35;
	public static final int[] attrs36;
	public static final int[] attrs37;
	/**
	 * Is close to attrs35 but not equal to it. It adds 16843189, 16843190, 2130969151 and
	 * 2130969287, and lacks 2130969872 and 2130969895 among others. So the same index usually
	 * names different ids in the two arrays: position 13 holds 16843551 in attrs35 but 16843189
	 * here.
	 */
	public static final int[] attrs38;
	public static final int[] attrs39;
	public static final int[] attrs40;
	public static final int[] attrs41;
	public static final int[] attrs42;
	/**
	 * Holds six ids, with constants for positions 0 and 2 to 5. Position 1 has no constant; it
	 * holds 2130969376.
	 */
	public static final int[] attrs43;
	public static final int attrs43Index0;
	public static final int attrs43Index2;
	public static final int attrs43Index3;
	public static final int attrs43Index4;
	public static final int attrs43Index5;
	public static final int[] attrs44;
	public static final int attrs44Index0;
	public static final int attrs44Index1;
	/**
	 * Holds 37 ids, with constants only for positions 0 to 7, 28 to 32, 35 and 36. For example,
	 * attrs45[attrs45Index4] yields 2130969376.
	 */
	public static final int[] attrs45;
	public static final int attrs45Index0;
	public static final int attrs45Index1;
	public static final int attrs45Index2;
	public static final int attrs45Index3;
	public static final int attrs45Index4;
	public static final int attrs45Index5;
	public static final int attrs45Index6;
	public static final int attrs45Index7;
	public static final int attrs45Index28;
	public static final int attrs45Index29;
	public static final int attrs45Index30;
	public static final int attrs45Index31;
	public static final int attrs45Index32;
	public static final int attrs45Index35;
	public static final int attrs45Index36;
	/**
	 * Its only id, 2130968900, is also attrs44[0], so attrs46Index0 and attrs44Index0 read the
	 * same value from different arrays.
	 */
	public static final int[] attrs46;
	public static final int attrs46Index0;
	public static final int[] attrs47;
	public static final int attrs47Index0;
	public static final int attrs47Index1;
	public static final int[] attrs48;
	public static final int[] attrs49;
	/**
	 * Holds three ids, all covered by constants. Position 0 and 1 hold values from the lower
	 * numeric range and position 2 holds one from the upper range, which fits the ascending order
	 * every array keeps.
	 */
	public static final int[] attrs50;
	public static final int attrs50Index0;
	public static final int attrs50Index1;
	public static final int attrs50Index2;
	public static final int[] attrs51;
	public static final int[] attrs52;
	public static final int[] attrs53;
	public static final int[] attrs54;
	/**
	 * Holds 19 ids. All twelve ids of attrs122 appear in it, in the same order, but shifted one
	 * place on, because 16843551 comes first here. As a result, attrs122[0] and attrs55[1] both
	 * hold 16843552.
	 */
	public static final int[] attrs55;
	/**
	 * Shares its first sixteen ids with attrs58, and both arrays hold 21 ids, but their tails
	 * differ. Position 16 holds 2130971340 here and 2130971339 in attrs58. This array ends with
	 * 2130971344, which attrs58 lacks.
	 */
	public static final int[] attrs56;
	public static final int[] attrs57;
	public static final int[] attrs58;
	public static final int[] attrs59;
	public static final int[] attrs60;
	public static final int[] attrs61;
	public static final int[] attrs62;
	public static final int[] attrs63;
	public static final int attrs63Index0;
	public static final int attrs63Index1;
	public static final int[] attrs64;
	public static final int[] attrs65;
	public static final int[] attrs66;
	/**
	 * Its single id, 16843296, also sits at position 2 of attrs101, which has no constants of its
	 * own.
	 */
	public static final int[] attrs67;
	public static final int attrs67Index0;
	/**
	 * Holds 21 ids, with constants for positions 0 to 16, 19 and 20. Positions 17 and 18, which
	 * hold 2130970867 and 2130970870, have none.
	 */
	public static final int[] attrs68;
	public static final int attrs68Index0;
	public static final int attrs68Index1;
	public static final int attrs68Index2;
	public static final int attrs68Index3;
	public static final int attrs68Index4;
	public static final int attrs68Index5;
	public static final int attrs68Index6;
	public static final int attrs68Index7;
	public static final int attrs68Index8;
	public static final int attrs68Index9;
	public static final int attrs68Index10;
	public static final int attrs68Index11;
	public static final int attrs68Index12;
	public static final int attrs68Index13;
	public static final int attrs68Index14;
	public static final int attrs68Index15;
	public static final int attrs68Index16;
	public static final int attrs68Index19;
	public static final int attrs68Index20;
	public static final int[] attrs69;
	public static final int attrs69Index0;
	public static final int attrs69Index1;
	public static final int attrs69Index2;
	/**
	 * Holds ten ids, with constants for positions 1 to 4 and 6 to 9. Position 0 (16843277) and
	 * position 5 (2130970339) can only be read by literal index.
	 */
	public static final int[] attrs70;
	public static final int attrs70Index1;
	public static final int attrs70Index2;
	public static final int attrs70Index3;
	public static final int attrs70Index4;
	public static final int attrs70Index6;
	public static final int attrs70Index7;
	public static final int attrs70Index8;
	public static final int attrs70Index9;
	public static final int[] attrs71;
	public static final int attrs71Index0;
	public static final int attrs71Index1;
	public static final int attrs71Index2;
	public static final int attrs71Index3;
	public static final int attrs71Index4;
	public static final int attrs71Index5;
	public static final int attrs71Index6;
	public static final int attrs71Index7;
	public static final int attrs71Index8;
	public static final int attrs71Index9;
	/**
	 * Holds twelve ids, with constants for positions 0 to 6, 10 and 11. Positions 7, 8 and 9,
	 * which hold 2130970867, 2130970870 and 2130970963, have none.
	 */
	public static final int[] attrs72;
	public static final int attrs72Index0;
	public static final int attrs72Index1;
	public static final int attrs72Index2;
	public static final int attrs72Index3;
	public static final int attrs72Index4;
	public static final int attrs72Index5;
	public static final int attrs72Index6;
	public static final int attrs72Index10;
	public static final int attrs72Index11;
	/**
	 * Holds the same two ids, in the same order, as attrs74. Each has its own pair of constants:
	 * attrs73Index1 and attrs74Index1 both equal 1, yet each belongs only to the array in its
	 * name.
	 */
	public static final int[] attrs73;
	public static final int attrs73Index0;
	public static final int attrs73Index1;
	public static final int[] attrs74;
	public static final int attrs74Index0;
	public static final int attrs74Index1;
	/**
	 * Holds only the pair 2130970867 and 2130970870, both covered by constants. The same pair also
	 * sits inside attrs23, attrs26, attrs45, attrs68, attrs72, attrs89, attrs103 and attrs118. In
	 * attrs45, attrs68, attrs103 and attrs118, the positions that hold this pair are exactly the
	 * ones without constants.
	 */
	public static final int[] attrs75;
	public static final int attrs75Index0;
	public static final int attrs75Index1;
	/**
	 * Differs from attrs77 only in its first id. attrs76[attrs76Index0] yields 16843958, while
	 * attrs77[attrs77Index0] yields 16842804. Positions 1 and 2 hold the same ids in both arrays.
	 */
	public static final int[] attrs76;
	public static final int attrs76Index0;
	public static final int attrs76Index1;
	public static final int attrs76Index2;
	public static final int[] attrs77;
	public static final int attrs77Index0;
	public static final int attrs77Index1;
	public static final int attrs77Index2;
	public static final int[] attrs78;
	public static final int[] attrs79;
	public static final int attrs79Index0;
	public static final int[] attrs80;
	public static final int[] attrs81;
	public static final int[] attrs82;
	public static final int[] attrs83;
	public static final int[] attrs84;
	public static final int[] attrs85;
	public static final int[] attrs86;
	public static final int[] attrs87;
	public static final int[] attrs88;
	public static final int[] attrs89;
	public static final int[] attrs90;
	public static final int[] attrs91;
	public static final int[] attrs92;
	public static final int[] attrs93;
	public static final int[] attrs94;
	/**
	 * Its single id, 2130970143, is also attrs30[1]. Reading it through attrs95Index0 or
	 * attrs30Index1 gives the same value, but only when each constant is used with its own array.
	 */
	public static final int[] attrs95;
	public static final int attrs95Index0;
	public static final int[] attrs96;
	public static final int[] attrs97;
	public static final int[] attrs98;
	public static final int[] attrs99;
	public static final int[] attrs100;
	public static final int attrs100Index0;
	public static final int[] attrs101;
	public static final int[] attrs102;
	public static final int attrs102Index0;
	public static final int attrs102Index1;
	public static final int attrs102Index2;
	public static final int attrs102Index3;
	public static final int attrs102Index4;
	public static final int attrs102Index5;
	public static final int attrs102Index6;
	public static final int attrs102Index7;
	public static final int attrs102Index8;
	public static final int attrs102Index9;
	/**
	 * Holds eleven ids, with constants for positions 0 to 6, 9 and 10. Positions 7 and 8, which
	 * hold 2130970867 and 2130970870, have none. Its first seven ids include attrs25's last five
	 * at other positions: 2130969170 is attrs103[3] but attrs25[10].
	 */
	public static final int[] attrs103;
	public static final int attrs103Index0;
	public static final int attrs103Index1;
	public static final int attrs103Index2;
	public static final int attrs103Index3;
	public static final int attrs103Index4;
	public static final int attrs103Index5;
	public static final int attrs103Index6;
	public static final int attrs103Index9;
	public static final int attrs103Index10;
	public static final int[] attrs104;
	public static final int[] attrs105;
	public static final int[] attrs106;
	public static final int attrs106Index0;
	public static final int attrs106Index1;
	public static final int attrs106Index2;
	public static final int attrs106Index3;
	public static final int attrs106Index4;
	public static final int attrs106Index5;
	public static final int attrs106Index6;
	public static final int attrs106Index7;
	public static final int[] attrs107;
	public static final int[] attrs108;
	public static final int[] attrs109;
	public static final int[] attrs110;
	public static final int[] attrs111;
	public static final int[] attrs112;
	/**
	 * Its single id, 2130971298, is also position 1 of both attrs73 and attrs74.
	 */
	public static final int[] attrs113;
	public static final int attrs113Index0;
	public static final int[] attrs114;
	public static final int attrs114Index0;
	public static final int attrs114Index1;
	public static final int attrs114Index2;
	/**
	 * Holds 26 ids, all covered by constants. The ids ascend but skip values such as 2130971089
	 * and 2130971091, so a constant gives a position, not an offset from the first id:
	 * attrs115[attrs115Index2] yields 2130971092, not 2130971090.
	 */
	public static final int[] attrs115;
	public static final int attrs115Index0;
	public static final int attrs115Index1;
	public static final int attrs115Index2;
	public static final int attrs115Index3;
	public static final int attrs115Index4;
	public static final int attrs115Index5;
	public static final int attrs115Index6;
	public static final int attrs115Index7;
	public static final int attrs115Index8;
	public static final int attrs115Index9;
	public static final int attrs115Index10;
	public static final int attrs115Index11;
	public static final int attrs115Index12;
	public static final int attrs115Index13;
	public static final int attrs115Index14;
	public static final int attrs115Index15;
	public static final int attrs115Index16;
	public static final int attrs115Index17;
	public static final int attrs115Index18;
	public static final int attrs115Index19;
	public static final int attrs115Index20;
	public static final int attrs115Index21;
	public static final int attrs115Index22;
	public static final int attrs115Index23;
	public static final int attrs115Index24;
	public static final int attrs115Index25;
	/**
	 * Holds 16 ids, with constants for positions 0 to 10, 12 and 14. Positions 11, 13 and 15 have
	 * none; they hold 16844165, 2130969538 and 2130971175.
	 */
	public static final int[] attrs116;
	public static final int attrs116Index0;
	public static final int attrs116Index1;
	public static final int attrs116Index2;
	public static final int attrs116Index3;
	public static final int attrs116Index4;
	public static final int attrs116Index5;
	public static final int attrs116Index6;
	public static final int attrs116Index7;
	public static final int attrs116Index8;
	public static final int attrs116Index9;
	public static final int attrs116Index10;
	public static final int attrs116Index12;
	public static final int attrs116Index14;
	public static final int[] attrs117;
	public static final int attrs117Index0;
	/**
	 * Is the largest array that has position constants: 63 ids, with constants for positions 0 to
	 * 52 and 55 to 62. Positions 53 and 54 hold 2130970867 and 2130970870 and have no constant.
	 */
	public static final int[] attrs118;
	public static final int attrs118Index0;
	public static final int attrs118Index1;
	public static final int attrs118Index2;
	public static final int attrs118Index3;
	public static final int attrs118Index4;
	public static final int attrs118Index5;
	public static final int attrs118Index6;
	public static final int attrs118Index7;
	public static final int attrs118Index8;
	public static final int attrs118Index9;
	public static final int attrs118Index10;
	public static final int attrs118Index11;
	public static final int attrs118Index12;
	public static final int attrs118Index13;
	public static final int attrs118Index14;
	public static final int attrs118Index15;
	public static final int attrs118Index16;
	public static final int attrs118Index17;
	public static final int attrs118Index18;
	public static final int attrs118Index19;
	public static final int attrs118Index20;
	public static final int attrs118Index21;
	public static final int attrs118Index22;
	public static final int attrs118Index23;
	public static final int attrs118Index24;
	public static final int attrs118Index25;
	public static final int attrs118Index26;
	public static final int attrs118Index27;
	public static final int attrs118Index28;
	public static final int attrs118Index29;
	public static final int attrs118Index30;
	public static final int attrs118Index31;
	public static final int attrs118Index32;
	public static final int attrs118Index33;
	public static final int attrs118Index34;
	public static final int attrs118Index35;
	public static final int attrs118Index36;
	public static final int attrs118Index37;
	public static final int attrs118Index38;
	public static final int attrs118Index39;
	public static final int attrs118Index40;
	public static final int attrs118Index41;
	public static final int attrs118Index42;
	public static final int attrs118Index43;
	public static final int attrs118Index44;
	public static final int attrs118Index45;
	public static final int attrs118Index46;
	public static final int attrs118Index47;
	public static final int attrs118Index48;
	public static final int attrs118Index49;
	public static final int attrs118Index50;
	public static final int attrs118Index51;
	public static final int attrs118Index52;
	public static final int attrs118Index55;
	public static final int attrs118Index56;
	public static final int attrs118Index57;
	public static final int attrs118Index58;
	public static final int attrs118Index59;
	public static final int attrs118Index60;
	public static final int attrs118Index61;
	public static final int attrs118Index62;
	/**
	 * Holds three ids, all covered by constants. Its first id, 16842804, also opens attrs16,
	 * attrs17, attrs26, attrs77 and attrs121, each time at position 0.
	 */
	public static final int[] attrs119;
	public static final int attrs119Index0;
	public static final int attrs119Index1;
	public static final int attrs119Index2;
	public static final int[] attrs120;
	public static final int[] attrs121;
	public static final int[] attrs122;
	public static final int[] attrs123;
	/**
	 * Its first id, 2130969157, is also the second and last id of attrs108.
	 */
	public static final int[] attrs124;
	public static final int[] attrs125;
	public static final int[] attrs126;
	public static final int[] attrs127;
	/**
	 * Is the last array. Like attrs120 through attrs127 before it, it declares no position
	 * constants.
	 */
	public static final int[] attrs128;

	static {
		// This block is the only place these fields are written. Java requires each blank static
		// final field to be assigned exactly once, so assigning a field twice, or leaving it
		// unassigned, does not compile. final fixes only the reference: the elements can still be
		// overwritten, and since each field holds one shared array, every reader would see the
		// change. Inserting an id in the middle of an array moves every later id up one place, so
		// any IndexK constant after that point would need its value raised by one.
		attrs1 = new int[]{2130968875, 2130968882, 2130968883, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
				2130969166, 2130969237, 2130969336, 2130969337, 2130969376, 2130969682, 2130969692, 2130969698,
				2130969699, 2130969705, 2130969727, 2130969776, 2130970084, 2130970278, 2130970562, 2130970627,
				2130970628, 2130971017, 2130971024, 2130971206, 2130971216};
		attrs2 = new int[]{16842931};
		attrs3 = new int[]{16843071};
		// Is empty and has no constants. Its length is 0, any index into it throws
		// ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
		attrs4 = new int[0];
		attrs5 = new int[]{2130968875, 2130968882, 2130969110, 2130969682, 2130971024, 2130971216};
		attrs6 = new int[]{2130969416, 2130969744};
		attrs7 = new int[]{16842994, 2130968962, 2130968966, 2130970048, 2130970049, 2130970269, 2130970902, 2130970904};
		attrs8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		attrs9 = new int[]{16842960, 16843161};
		attrs10 = new int[]{16843161, 16843849, 16843850, 16843851};
		attrs11 = new int[]{16842964, 16843919, 16844096, 2130969376, 2130969417, 2130970036, 2130970037, 2130970968};
		attrs12 = new int[]{2130970961, 2130970962, 2130970965, 2130970966};
		attrs13 = new int[]{2130969914, 2130969915};
		attrs13Index0 = 0;
		attrs13Index1 = 1;
		attrs14 = new int[]{16843033, 2130970951, 2130971204, 2130971205};
		attrs15 = new int[]{16843074, 2130971200, 2130971201, 2130971202};
		attrs16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
		attrs17 = new int[]{16842804, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130969358, 2130969359,
				2130969360, 2130969361, 2130969363, 2130969364, 2130969365, 2130969366, 2130969480, 2130969529,
				2130969538, 2130969839, 2130970040, 2130971135, 2130971175};
		attrs18 = new int[]{16842839, 16842926, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619,
				2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968628,
				2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636,
				2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644,
				2130968645, 2130968646, 2130968652, 2130968706, 2130968707, 2130968708, 2130968709, 2130968792,
				2130968923, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968988, 2130968989,
				2130969056, 2130969065, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
				2130969126, 2130969138, 2130969139, 2130969146, 2130969176, 2130969321, 2130969326, 2130969327,
				2130969338, 2130969340, 2130969368, 2130969369, 2130969372, 2130969373, 2130969375, 2130969698,
				2130969721, 2130970044, 2130970045, 2130970046, 2130970047, 2130970050, 2130970051, 2130970052,
				2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970416, 2130970417,
				2130970418, 2130970561, 2130970563, 2130970653, 2130970655, 2130970656, 2130970657, 2130970811,
				2130970823, 2130970825, 2130970826, 2130970939, 2130970940, 2130971084, 2130971146, 2130971148,
				2130971149, 2130971150, 2130971152, 2130971153, 2130971154, 2130971155, 2130971168, 2130971169,
				2130971220, 2130971221, 2130971223, 2130971224, 2130971304, 2130971355, 2130971356, 2130971357,
				2130971358, 2130971359, 2130971360, 2130971361, 2130971362, 2130971363, 2130971364};
		attrs19 = new int[]{2130968876, 2130968888, 2130968891, 2130969700, 2130970157, 2130970353, 2130971303};
		attrs19Index0 = 0;
		attrs19Index1 = 1;
		attrs19Index2 = 2;
		attrs19Index3 = 3;
		attrs19Index4 = 4;
		attrs19Index5 = 5;
		attrs19Index6 = 6;
		attrs20 = new int[]{16843065, 2130969689, 2130969728, 2130970241, 2130970894, 2130970896, 2130971231, 2130971234,
				2130971236};
		// The assignments start at position 1 because no attrs20Index0 is declared. A reader who
		// wants 16843065, the first id, has to write the literal 0.
		attrs20Index1 = 1;
		attrs20Index2 = 2;
		attrs20Index3 = 3;
		attrs20Index4 = 4;
		attrs20Index5 = 5;
		attrs20Index6 = 6;
		attrs20Index7 = 7;
		attrs20Index8 = 8;
		attrs21 = new int[]{2130968884, 2130969376, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969693,
				2130970403, 2130970405, 2130970406};
		attrs22 = new int[]{2130968884, 2130969376, 2130969765, 2130969771, 2130969773, 2130969774, 2130969778, 2130969790,
				2130969791, 2130969792, 2130969836, 2130970182};
		attrs22Index0 = 0;
		attrs22Index1 = 1;
		attrs22Index2 = 2;
		attrs22Index3 = 3;
		attrs22Index4 = 4;
		attrs22Index5 = 5;
		attrs22Index6 = 6;
		attrs22Index7 = 7;
		attrs22Index8 = 8;
		attrs22Index9 = 9;
		attrs22Index10 = 10;
		attrs22Index11 = 11;
		attrs23 = new int[]{16843840, 2130968884, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968908,
				2130968909, 2130968910, 2130969600, 2130970867, 2130970870};
		attrs23Index0 = 0;
		attrs23Index1 = 1;
		attrs23Index2 = 2;
		attrs23Index3 = 3;
		attrs23Index4 = 4;
		attrs23Index5 = 5;
		attrs23Index6 = 6;
		attrs23Index7 = 7;
		attrs23Index8 = 8;
		attrs23Index9 = 9;
		attrs23Index10 = 10;
		attrs23Index11 = 11;
		attrs24 = new int[]{2130968719};
		attrs25 = new int[]{16843071, 16843072, 2130969030, 2130969031, 2130969033, 2130969035, 2130969036, 2130969037,
				2130969167, 2130969168, 2130969170, 2130969171, 2130969173};
		// Is the only constant for attrs25, so attrs25[attrs25Index3] yields 2130969031, its
		// fourth id. Every other position is reached by a literal index.
		attrs25Index3 = 3;
		attrs26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130969059, 2130969060,
				2130969063, 2130969064, 2130969066, 2130969068, 2130969069, 2130969071, 2130969072, 2130969073,
				2130969074, 2130969075, 2130969076, 2130969077, 2130969084, 2130969085, 2130969086, 2130969088,
				2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969394,
				2130969691, 2130969706, 2130969713, 2130970673, 2130970867, 2130970870, 2130970898, 2130971171,
				2130971181};
		attrs26Index0 = 0;
		attrs26Index1 = 1;
		attrs26Index2 = 2;
		attrs26Index3 = 3;
		attrs26Index4 = 4;
		attrs26Index5 = 5;
		attrs26Index6 = 6;
		attrs26Index7 = 7;
		attrs26Index8 = 8;
		attrs26Index9 = 9;
		attrs26Index10 = 10;
		attrs26Index11 = 11;
		attrs26Index12 = 12;
		attrs26Index13 = 13;
		attrs26Index14 = 14;
		attrs26Index15 = 15;
		attrs26Index16 = 16;
		attrs26Index17 = 17;
		attrs26Index18 = 18;
		attrs26Index19 = 19;
		attrs26Index20 = 20;
		attrs26Index21 = 21;
		attrs26Index22 = 22;
		attrs26Index23 = 23;
		attrs26Index24 = 24;
		attrs26Index25 = 25;
		attrs26Index26 = 26;
		attrs26Index27 = 27;
		attrs26Index28 = 28;
		attrs26Index29 = 29;
		attrs26Index30 = 30;
		attrs26Index31 = 31;
		attrs26Index32 = 32;
		attrs26Index33 = 33;
		attrs26Index34 = 34;
		attrs26Index35 = 35;
		attrs26Index36 = 36;
		attrs26Index37 = 37;
		// Comes directly after attrs26Index37, with no constant for 38 between them.
		// attrs26[attrs26Index39] yields 2130970898, while position 38 holds 2130970870.
		attrs26Index39 = 39;
		attrs26Index40 = 40;
		attrs26Index41 = 41;
		attrs27 = new int[]{2130969058, 2130969080, 2130969081, 2130969082, 2130970836, 2130970905, 2130970907};
		attrs27Index0 = 0;
		attrs27Index1 = 1;
		attrs27Index2 = 2;
		attrs27Index3 = 3;
		attrs27Index4 = 4;
		attrs27Index5 = 5;
		attrs27Index6 = 6;
		attrs28 = new int[]{2130969729, 2130969731, 2130969732};
		attrs28Index0 = 0;
		attrs28Index1 = 1;
		attrs28Index2 = 2;
		attrs29 = new int[]{2130969099, 2130969102};
		attrs29Index0 = 0;
		attrs29Index1 = 1;
		attrs30 = new int[]{2130969100, 2130970143, 2130970837};
		attrs30Index0 = 0;
		attrs30Index1 = 1;
		attrs30Index2 = 2;
		attrs31 = new int[]{2130969114, 2130969115, 2130969174, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423,
				2130969424, 2130969425, 2130970160, 2130970803, 2130970805, 2130970969, 2130971206, 2130971207,
				2130971218};
		attrs32 = new int[]{2130969852, 2130969853};
		attrs33 = new int[]{16843173, 16843551, 16844359, 2130968720, 2130969830};
		attrs34 = new int[]{16843015, 2130968960, 2130968999, 2130969000};
		// As in every array in this block, the values ascend. The ones near 16.8 million therefore
		// come before those above two billion, and an id added out of order would break that
		// ordering.
		attrs35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968729, 2130968730,
				2130968897, 2130968898, 2130968899, 2130969054, 2130969155, 2130969156, 2130969357, 2130969488,
				2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496,
				2130969497, 2130969498, 2130969499, 2130969500, 2130969502, 2130969503, 2130969504, 2130969505,
				2130969506, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860,
				2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868,
				2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876,
				2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884,
				2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892,
				2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969901,
				2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909,
				2130969912, 2130969916, 2130970263, 2130970264, 2130970455, 2130970526, 2130970559, 2130970638,
				2130970639, 2130970640, 2130971239, 2130971241, 2130971243, 2130971311};
		attrs36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
				16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
				16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968897, 2130968898, 2130968899,
				2130969054, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969152, 2130969155,
				2130969156, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494,
				2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969502, 2130969503,
				2130969504, 2130969505, 2130969506, 2130969846, 2130969854, 2130969855, 2130969856, 2130969857,
				2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865,
				2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873,
				2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881,
				2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889,
				2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897,
				2130969898, 2130969899, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906,
				2130969907, 2130969908, 2130969909, 2130969912, 2130969913, 2130969916};
		attrs37 = new int[]{2130969159, 2130970531};
		attrs38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
				2130968729, 2130968730, 2130968897, 2130968898, 2130968899, 2130969054, 2130969151, 2130969155,
				2130969156, 2130969287, 2130969357, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492,
				2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500,
				2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969854, 2130969855, 2130969856,
				2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864,
				2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969873,
				2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881,
				2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889,
				2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969896, 2130969897, 2130969898,
				2130969899, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907,
				2130969908, 2130969909, 2130969912, 2130969916, 2130970263, 2130970264, 2130970455, 2130970526,
				2130970559, 2130970640, 2130971241, 2130971243};
		attrs39 = new int[]{2130969802, 2130970967};
		attrs40 = new int[]{16842931, 2130969849, 2130969850, 2130969851, 2130969900, 2130969910, 2130969911};
		attrs41 = new int[]{2130968790, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969238,
				2130969239, 2130969240, 2130970234};
		attrs42 = new int[]{2130968744, 2130968745, 2130968896, 2130969117, 2130969362, 2130969567, 2130970938, 2130971188};
		attrs43 = new int[]{2130969113, 2130969376, 2130969426, 2130969691, 2130970898, 2130970903};
		attrs43Index0 = 0;
		attrs43Index2 = 2;
		attrs43Index3 = 3;
		attrs43Index4 = 4;
		attrs43Index5 = 5;
		attrs44 = new int[]{2130968900, 2130968901};
		attrs44Index0 = 0;
		attrs44Index1 = 1;
		attrs45 = new int[]{16842766, 2130968884, 2130968885, 2130968922, 2130969376, 2130969394, 2130969436, 2130969437,
				2130969439, 2130969440, 2130969441, 2130969442, 2130969445, 2130969446, 2130969447, 2130969448,
				2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456,
				2130969457, 2130969458, 2130969459, 2130969460, 2130969691, 2130969701, 2130970159, 2130970582,
				2130970673, 2130970867, 2130970870, 2130970898, 2130971297};
		attrs45Index0 = 0;
		attrs45Index1 = 1;
		attrs45Index2 = 2;
		attrs45Index3 = 3;
		attrs45Index4 = 4;
		attrs45Index5 = 5;
		attrs45Index6 = 6;
		attrs45Index7 = 7;
		// Follows attrs45Index7 with no constants for positions 8 to 27 in between. Those twenty
		// positions hold the run from 2130969439 to 2130969460, which can only be read by literal
		// index.
		attrs45Index28 = 28;
		attrs45Index29 = 29;
		attrs45Index30 = 30;
		attrs45Index31 = 31;
		attrs45Index32 = 32;
		// Follows attrs45Index32, with no constants for positions 33 and 34, which hold 2130970867
		// and 2130970870. attrs45[attrs45Index35] yields 2130970898.
		attrs45Index35 = 35;
		attrs45Index36 = 36;
		attrs46 = new int[]{2130968900};
		attrs46Index0 = 0;
		attrs47 = new int[]{2130969786, 2130970041};
		attrs47Index0 = 0;
		attrs47Index1 = 1;
		attrs48 = new int[]{2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536};
		attrs49 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969528, 2130969537, 2130969538, 2130969539,
				2130971248};
		attrs50 = new int[]{16843017, 16843264, 2130969540};
		attrs50Index0 = 0;
		attrs50Index1 = 1;
		attrs50Index2 = 2;
		attrs51 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
				16844049, 16844050, 16844051};
		attrs52 = new int[]{16843173, 16844052};
		attrs53 = new int[]{2130968722, 2130968911, 2130968953, 2130969175, 2130969225, 2130969722, 2130969723, 2130969724,
				2130969725, 2130970401, 2130970675, 2130970676, 2130970778, 2130971329};
		attrs54 = new int[]{2130970403, 2130970405, 2130970406};
		attrs55 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
				16843560, 16843770, 16843840, 2130969229, 2130969561, 2130970263, 2130970265, 2130971239, 2130971241,
				2130971243};
		attrs56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130969229, 2130969561, 2130970263, 2130970265, 2130971241, 2130971243, 2130971340,
				2130971341, 2130971342, 2130971343, 2130971344};
		attrs57 = new int[]{2130969229, 2130969357, 2130969561, 2130969800, 2130970265, 2130970455, 2130970495, 2130970496,
				2130970497, 2130970498, 2130970908, 2130971241};
		attrs58 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130969229, 2130969561, 2130970263, 2130970265, 2130971241, 2130971243, 2130971339,
				2130971340, 2130971341, 2130971342, 2130971343};
		attrs59 = new int[]{2130969561, 2130970265, 2130970266, 2130970267, 2130970389, 2130970391, 2130970392, 2130971245,
				2130971246, 2130971247, 2130971306, 2130971307, 2130971308};
		attrs60 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
				2130968897, 2130968898, 2130968899, 2130969054, 2130969155, 2130969156, 2130969854, 2130969855,
				2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863,
				2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871,
				2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879,
				2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887,
				2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896,
				2130969897, 2130969898, 2130969899, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905,
				2130969906, 2130969907, 2130969908, 2130969909, 2130969912, 2130969916, 2130970158, 2130970163,
				2130970240, 2130970244};
		attrs61 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969337, 2130969339, 2130970181, 2130970897};
		attrs62 = new int[]{16842931, 16842996, 16842997, 16843137};
		attrs63 = new int[]{2130969726, 2130969730};
		attrs63Index0 = 0;
		attrs63Index1 = 1;
		attrs64 = new int[]{16843436, 16843437};
		attrs65 = new int[]{2130968877, 2130968878, 2130968879, 2130968880};
		attrs66 = new int[]{2130970120, 2130970121, 2130970122, 2130970123, 2130970124};
		attrs67 = new int[]{16843296};
		attrs67Index0 = 0;
		// Shows how an id's position depends on the array: 2130969376 sits at position 9 here,
		// read through attrs68Index9. The same id is at position 1 in attrs22, 4 in attrs45 and 6
		// in attrs106.
		attrs68 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968884, 2130968885, 2130969183,
				2130969376, 2130969705, 2130969707, 2130969708, 2130969711, 2130969714, 2130969715, 2130970673,
				2130970867, 2130970870, 2130971012, 2130971013};
		attrs68Index0 = 0;
		attrs68Index1 = 1;
		attrs68Index2 = 2;
		attrs68Index3 = 3;
		attrs68Index4 = 4;
		attrs68Index5 = 5;
		attrs68Index6 = 6;
		attrs68Index7 = 7;
		attrs68Index8 = 8;
		attrs68Index9 = 9;
		attrs68Index10 = 10;
		attrs68Index11 = 11;
		attrs68Index12 = 12;
		attrs68Index13 = 13;
		attrs68Index14 = 14;
		attrs68Index15 = 15;
		attrs68Index16 = 16;
		// Follows attrs68Index16 with no constants for 17 and 18 in between.
		// attrs68[attrs68Index19] yields 2130971012, and attrs68Index20 reads 2130971013.
		attrs68Index19 = 19;
		attrs68Index20 = 20;
		attrs69 = new int[]{2130969057, 2130970836, 2130970907};
		attrs69Index0 = 0;
		attrs69Index1 = 1;
		attrs69Index2 = 2;
		attrs70 = new int[]{16843277, 2130969242, 2130969243, 2130969244, 2130969245, 2130970339, 2130970654, 2130971365,
				2130971366, 2130971367};
		// The constants begin at 1 and jump from 4 to 6. As a result, attrs70[0] (16843277) and
		// attrs70[5] (2130970339) have no named position.
		attrs70Index1 = 1;
		attrs70Index2 = 2;
		attrs70Index3 = 3;
		attrs70Index4 = 4;
		attrs70Index6 = 6;
		attrs70Index7 = 7;
		attrs70Index8 = 8;
		attrs70Index9 = 9;
		attrs71 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969768, 2130969779, 2130969780, 2130969787,
				2130969788, 2130969792};
		attrs71Index0 = 0;
		attrs71Index1 = 1;
		attrs71Index2 = 2;
		attrs71Index3 = 3;
		attrs71Index4 = 4;
		attrs71Index5 = 5;
		attrs71Index6 = 6;
		attrs71Index7 = 7;
		attrs71Index8 = 8;
		attrs71Index9 = 9;
		attrs72 = new int[]{16843237, 2130969034, 2130969059, 2130969061, 2130969062, 2130969063, 2130970673, 2130970867,
				2130970870, 2130970963, 2130971012, 2130971013};
		attrs72Index0 = 0;
		attrs72Index1 = 1;
		attrs72Index2 = 2;
		attrs72Index3 = 3;
		attrs72Index4 = 4;
		attrs72Index5 = 5;
		attrs72Index6 = 6;
		// Follows attrs72Index6, which reads 2130970673. attrs72[attrs72Index10] yields
		// 2130971012, and attrs72Index11 reads 2130971013.
		attrs72Index10 = 10;
		attrs72Index11 = 11;
		attrs73 = new int[]{2130968999, 2130971298};
		attrs73Index0 = 0;
		attrs73Index1 = 1;
		// Uses the same literal as attrs73 but creates a second array object. Changing the
		// contents of one, or of its initializer, leaves the other as it is.
		attrs74 = new int[]{2130968999, 2130971298};
		attrs74Index0 = 0;
		attrs74Index1 = 1;
		attrs75 = new int[]{2130970867, 2130970870};
		attrs75Index0 = 0;
		attrs75Index1 = 1;
		attrs76 = new int[]{16843958, 16844159, 2130970040};
		attrs76Index0 = 0;
		attrs76Index1 = 1;
		attrs76Index2 = 2;
		attrs77 = new int[]{16842804, 16844159, 2130970040};
		attrs77Index0 = 0;
		attrs77Index1 = 1;
		attrs77Index2 = 2;
		attrs78 = new int[]{2130969101, 2130969801};
		attrs79 = new int[]{2130970277};
		attrs79Index0 = 0;
		attrs80 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		attrs81 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
				16843235, 16843236, 16843237, 16843375, 2130968627, 2130968647, 2130968649, 2130968721, 2130969160,
				2130969714, 2130969715, 2130970354, 2130970895, 2130971226};
		attrs82 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970581, 2130971015};
		attrs83 = new int[]{2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251};
		attrs84 = new int[]{2130968729, 2130968730, 2130969357, 2130970262, 2130970264, 2130970455, 2130970638, 2130970639,
				2130970640, 2130971241};
		attrs85 = new int[]{2130970390, 2130970393};
		attrs86 = new int[]{2130968742, 2130969226, 2130969846, 2130970252, 2130970263, 2130970899};
		attrs87 = new int[]{2130969270, 2130969847};
		attrs88 = new int[]{2130971124, 2130971125, 2130971126};
		attrs89 = new int[]{16842964, 16842973, 16843039, 2130969376, 2130969663, 2130969765, 2130969770, 2130969772,
				2130969773, 2130969774, 2130969775, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783,
				2130969784, 2130969785, 2130969789, 2130969792, 2130970182, 2130970867, 2130970870};
		attrs90 = new int[]{2130969098, 2130971123};
		attrs91 = new int[]{2130968791, 2130969354, 2130969355, 2130969356, 2130970038, 2130970154, 2130970162, 2130970268,
				2130970337, 2130970395, 2130970674, 2130970945, 2130970946, 2130970947, 2130970948, 2130970949,
				2130971227, 2130971228, 2130971229};
		attrs92 = new int[]{16843126, 16843465, 2130970400};
		attrs93 = new int[]{2130970960};
		attrs94 = new int[]{16842972, 16843551, 2130969888, 2130970263, 2130971311};
		attrs95 = new int[]{2130970143};
		attrs95Index0 = 0;
		attrs96 = new int[]{2130970242, 2130971302};
		attrs97 = new int[]{2130970402, 2130970408};
		attrs98 = new int[]{16842948, 16842987, 16842993, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
				2130969848, 2130970672, 2130970937, 2130970952};
		attrs99 = new int[]{2130969755};
		attrs100 = new int[]{2130968907};
		attrs100Index0 = 0;
		attrs101 = new int[]{16842970, 16843039, 16843296, 16843364, 2130969103, 2130969148, 2130969272, 2130969601,
				2130969716, 2130969845, 2130970641, 2130970642, 2130970806, 2130970807, 2130971016, 2130971038,
				2130971312};
		attrs102 = new int[]{2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969186,
				2130969187, 2130969188};
		attrs102Index0 = 0;
		attrs102Index1 = 1;
		attrs102Index2 = 2;
		attrs102Index3 = 3;
		attrs102Index4 = 4;
		attrs102Index5 = 5;
		attrs102Index6 = 6;
		attrs102Index7 = 7;
		attrs102Index8 = 8;
		attrs102Index9 = 9;
		attrs103 = new int[]{2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130970867,
				2130970870, 2130971012, 2130971013};
		attrs103Index0 = 0;
		attrs103Index1 = 1;
		attrs103Index2 = 2;
		attrs103Index3 = 3;
		attrs103Index4 = 4;
		attrs103Index5 = 5;
		attrs103Index6 = 6;
		// Follows attrs103Index6 with no constants for 7 and 8 in between.
		// attrs103[attrs103Index9] yields 2130971012, and attrs103Index10 reads 2130971013.
		attrs103Index9 = 9;
		attrs103Index10 = 10;
		attrs104 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969661, 2130969662, 2130969831, 2130969832,
				2130971189, 2130971190, 2130971191, 2130971192, 2130971193, 2130971197, 2130971198, 2130971199,
				2130971203, 2130971231, 2130971232, 2130971233, 2130971235};
		attrs105 = new int[]{2130970933, 2130970934, 2130970935};
		attrs106 = new int[]{16843039, 2130968648, 2130968731, 2130968881, 2130968884, 2130968885, 2130969376, 2130970155};
		attrs106Index0 = 0;
		attrs106Index1 = 1;
		attrs106Index2 = 2;
		attrs106Index3 = 3;
		attrs106Index4 = 4;
		attrs106Index5 = 5;
		attrs106Index6 = 6;
		attrs106Index7 = 7;
		attrs107 = new int[]{16842930, 16843126, 16843131, 16843362, 2130970562};
		attrs108 = new int[]{16842960, 2130969157};
		// Uses the same literal as attrs8 but creates a distinct object. Both hold six ids, in the
		// same order.
		attrs109 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		attrs110 = new int[]{16843161};
		attrs111 = new int[]{2130969273};
		attrs112 = new int[]{16843044, 16843045, 16843074, 2130970901, 2130970944, 2130971080, 2130971081, 2130971085,
				2130971194, 2130971195, 2130971196, 2130971230, 2130971237, 2130971238};
		attrs113 = new int[]{2130971298};
		attrs113Index0 = 0;
		attrs114 = new int[]{16842754, 16842994, 16843087};
		attrs114Index0 = 0;
		attrs114Index1 = 1;
		attrs114Index2 = 2;
		attrs115 = new int[]{2130971088, 2130971090, 2130971092, 2130971093, 2130971094, 2130971095, 2130971096, 2130971097,
				2130971098, 2130971099, 2130971100, 2130971101, 2130971102, 2130971103, 2130971104, 2130971105,
				2130971106, 2130971107, 2130971108, 2130971109, 2130971110, 2130971112, 2130971116, 2130971119,
				2130971120, 2130971121};
		// With attrs115Index1 = 1 reading 2130971090 and attrs115Index25 = 25 reading 2130971121,
		// each constant in this run simply names its own position in the array.
		attrs115Index0 = 0;
		attrs115Index1 = 1;
		attrs115Index2 = 2;
		attrs115Index3 = 3;
		attrs115Index4 = 4;
		attrs115Index5 = 5;
		attrs115Index6 = 6;
		attrs115Index7 = 7;
		attrs115Index8 = 8;
		attrs115Index9 = 9;
		attrs115Index10 = 10;
		attrs115Index11 = 11;
		attrs115Index12 = 12;
		attrs115Index13 = 13;
		attrs115Index14 = 14;
		attrs115Index15 = 15;
		attrs115Index16 = 16;
		attrs115Index17 = 17;
		attrs115Index18 = 18;
		attrs115Index19 = 19;
		attrs115Index20 = 20;
		attrs115Index21 = 21;
		attrs115Index22 = 22;
		attrs115Index23 = 23;
		attrs115Index24 = 24;
		attrs115Index25 = 25;
		attrs116 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
				16843108, 16843692, 16844165, 2130969529, 2130969538, 2130971135, 2130971175};
		attrs116Index0 = 0;
		attrs116Index1 = 1;
		attrs116Index2 = 2;
		attrs116Index3 = 3;
		attrs116Index4 = 4;
		attrs116Index5 = 5;
		attrs116Index6 = 6;
		attrs116Index7 = 7;
		attrs116Index8 = 8;
		attrs116Index9 = 9;
		attrs116Index10 = 10;
		// The constants skip 11, 13 and 15. attrs116[attrs116Index12] yields 2130969529 and
		// attrs116[attrs116Index14] yields 2130971135, while attrs116[11] holds 16844165 with no
		// constant.
		attrs116Index12 = 12;
		attrs116Index14 = 14;
		attrs117 = new int[]{2130971173};
		attrs117Index0 = 0;
		attrs118 = new int[]{16842766, 16842906, 16843088, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946,
				2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130969189, 2130969190,
				2130969191, 2130969192, 2130969193, 2130969194, 2130969386, 2130969387, 2130969388, 2130969389,
				2130969390, 2130969391, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969411,
				2130969412, 2130969418, 2130969683, 2130969685, 2130969687, 2130969688, 2130969694, 2130969695,
				2130969696, 2130969697, 2130970450, 2130970451, 2130970452, 2130970453, 2130970454, 2130970528,
				2130970529, 2130970530, 2130970578, 2130970579, 2130970580, 2130970867, 2130970870, 2130970954,
				2130970955, 2130970956, 2130970957, 2130970958, 2130971035, 2130971036, 2130971037};
		attrs118Index0 = 0;
		attrs118Index1 = 1;
		attrs118Index2 = 2;
		attrs118Index3 = 3;
		attrs118Index4 = 4;
		attrs118Index5 = 5;
		attrs118Index6 = 6;
		attrs118Index7 = 7;
		attrs118Index8 = 8;
		attrs118Index9 = 9;
		attrs118Index10 = 10;
		attrs118Index11 = 11;
		attrs118Index12 = 12;
		attrs118Index13 = 13;
		attrs118Index14 = 14;
		attrs118Index15 = 15;
		attrs118Index16 = 16;
		attrs118Index17 = 17;
		attrs118Index18 = 18;
		attrs118Index19 = 19;
		attrs118Index20 = 20;
		attrs118Index21 = 21;
		attrs118Index22 = 22;
		attrs118Index23 = 23;
		attrs118Index24 = 24;
		attrs118Index25 = 25;
		attrs118Index26 = 26;
		attrs118Index27 = 27;
		attrs118Index28 = 28;
		attrs118Index29 = 29;
		attrs118Index30 = 30;
		attrs118Index31 = 31;
		attrs118Index32 = 32;
		attrs118Index33 = 33;
		attrs118Index34 = 34;
		attrs118Index35 = 35;
		attrs118Index36 = 36;
		attrs118Index37 = 37;
		attrs118Index38 = 38;
		attrs118Index39 = 39;
		attrs118Index40 = 40;
		attrs118Index41 = 41;
		attrs118Index42 = 42;
		attrs118Index43 = 43;
		attrs118Index44 = 44;
		attrs118Index45 = 45;
		attrs118Index46 = 46;
		attrs118Index47 = 47;
		attrs118Index48 = 48;
		attrs118Index49 = 49;
		attrs118Index50 = 50;
		attrs118Index51 = 51;
		attrs118Index52 = 52;
		// Follows attrs118Index52, which reads 2130970580, with no constants for 53 and 54 in
		// between. attrs118[attrs118Index55] yields 2130970954, and attrs118Index62 reads
		// 2130971037, the last id.
		attrs118Index55 = 55;
		attrs118Index56 = 56;
		attrs118Index57 = 57;
		attrs118Index58 = 58;
		attrs118Index59 = 59;
		attrs118Index60 = 60;
		attrs118Index61 = 61;
		attrs118Index62 = 62;
		// attrs119[attrs119Index0] yields 16842804. The other two constants read 2130969392 and
		// 2130969393; both ids also appear in attrs118, at positions 26 and 27, where no matching
		// id sits between them.
		attrs119 = new int[]{16842804, 2130969392, 2130969393};
		attrs119Index0 = 0;
		attrs119Index1 = 1;
		attrs119Index2 = 2;
		attrs120 = new int[]{16842927, 16843072, 2130968961, 2130969111, 2130969112, 2130969161, 2130969162, 2130969163,
				2130969164, 2130969165, 2130969166, 2130970084, 2130970085, 2130970156, 2130970182, 2130970273,
				2130970276, 2130970562, 2130971017, 2130971022, 2130971023, 2130971206, 2130971208, 2130971209,
				2130971210, 2130971211, 2130971212, 2130971213, 2130971214, 2130971215};
		attrs121 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968884};
		attrs122 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843770, 16843840, 2130971239};
		attrs123 = new int[]{16842960, 2130968800, 2130969153, 2130969154, 2130969371, 2130969847, 2130970261, 2130970455,
				2130970953, 2130971240, 2130971242};
		attrs124 = new int[]{2130969157, 2130970668, 2130970669, 2130970670, 2130970671};
		attrs125 = new int[]{16842752, 16842970, 2130970404, 2130970407, 2130971186};
		attrs126 = new int[]{16842964, 2130968884, 2130968885};
		attrs127 = new int[]{16842948};
		// Is the last assignment in the block. Once it completes, class initialization is finished
		// and every field above holds the value it keeps for the rest of the run.
		attrs128 = new int[]{16842960, 16842994, 16842995};
	}
}
