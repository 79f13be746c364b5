/*
 * Holds fixed tables of attribute resource ids, one int array per group, in the form that
 * obtainStyledAttributes takes as its attrs argument. The TypedArray it returns is read by
 * position, so callers depend on each array's exact order and length. Each id follows Android's
 * package, type and entry layout: a leading 0x01 byte marks a platform id and 0x7F an app id.
 * Every field is a public static final reference to one shared array whose elements can still be
 * written, so a write is seen by every reader. The closing fields point at build-generated
 * R.styleable arrays instead of listing literals.
 */
package app.ui;

import com.garlelia.genomapp.R;

/**
 * Declares no methods, so nothing checks an array's order, length or contents at run time. The
 * ordering and index rules noted on each field are kept only by how the literals are written.
 */
public final class AttributeIds {

	/**
	 * App ids only, in ascending order, which obtainStyledAttributes requires of its attrs
	 * argument. A TypedArray built from this array has 29 slots, and slot n holds the value for
	 * the nth id, so 0x7F040216 is read at index 13. Inserting an id before it would move it to
	 * index 14, and every caller reading index 13 or later would get the wrong attribute.
	 */
	public static final int[] attrIdsA = new int[] {
			0x7F040043,
			0x7F04004A,
			0x7F04004B,
			0x7F040124,
			0x7F040125,
			0x7F040126,
			0x7F040127,
			0x7F040128,
			0x7F040129,
			0x7F04016C,
			0x7F040180,
			0x7F040181,
			0x7F0401A1,
			0x7F040216,
			0x7F04021E,
			0x7F040224,
			0x7F040225,
			0x7F040229,
			0x7F040236,
			0x7F04024D,
			0x7F0402C3,
			0x7F04033D,
			0x7F04036D,
			0x7F040374,
			0x7F040375,
			0x7F0403F6,
			0x7F0403FA,
			0x7F040474,
			0x7F040482
	};
	/**
	 * A single platform id, so a TypedArray built from it has one slot, index 0. The same id also
	 * opens attrIdsUpperR, attrIdsUpperB0 and attrIdsJ1, but each of those is a separate array
	 * object with its own index numbering.
	 */
	public static final int[] attrIdsB = new int[] {
			/* Platform Attribute Id */
			0x010100B3
	};
	/**
	 * One platform id. 0x0101013F also sits at index 0 of attrIdsUpperA, where the app attributes
	 * follow it and are numbered from index 2.
	 */
	public static final int[] attrIdsC = new int[] {
			/* Platform Attribute Id */
			0x0101013F
	};
	/**
	 * Empty, so a TypedArray obtained with it has length zero and no index into it is valid. Java
	 * accepts braces that hold only a comment as an array initializer with no elements.
	 */
	public static final int[] attrIdsD = new int[] {
			/* No attributes defined in this style */
	};
	/**
	 * Shares five ids with attrIdsA, but at other positions. 0x7F040216 is index 3 here, after
	 * 0x7F040043, 0x7F04004A and 0x7F0400D1, but index 13 in attrIdsA, so an index that is right
	 * for one array cannot be reused for the other.
	 */
	public static final int[] attrIdsE = new int[] {
			0x7F040043,
			0x7F04004A,
			0x7F0400D1,
			0x7F040216,
			0x7F0403FA,
			0x7F040482
	};
	public static final int[] attrIdsF = new int[] {
			0x7F0401BC,
			0x7F04023D
	};
	/**
	 * The marker comment sits above the first entry only; the other seven entries are app ids.
	 * Platform ids sort before app ids because 0x01xxxxxx is smaller than 0x7Fxxxxxx, so a sorted
	 * array that mixes the two puts its platform block first.
	 */
	public static final int[] attrIdsG = new int[] {
			/* Platform Attribute Id */
			0x010100F2,
			0x7F04008B,
			0x7F04008E,
			0x7F0402B8,
			0x7F0402B9,
			0x7F040339,
			0x7F0403C3,
			0x7F0403CB
	};
	/**
	 * Six platform ids. attrIdsUpperI1 holds the same six ids in the same order, but as a separate
	 * array object, so changing the elements of one leaves the other unchanged.
	 */
	public static final int[] attrIdsH = new int[] {
			/* Platform Attribute Id */
			0x0101011C,
			0x01010194,
			0x01010195,
			0x01010196,
			0x0101030C,
			0x0101030D
	};
	/**
	 * 0x01010199 is index 1 here, while attrIdsJ and attrIdsUpperJ1 hold it at index 0. Reading
	 * that attribute through each array needs that array's own index.
	 */
	public static final int[] attrIdsI = new int[] {
			/* Platform Attribute Id */
			0x010100D0,
			0x01010199
	};
	/**
	 * Holds only platform ids although no marker comment is present. The leading 0x01 byte, not
	 * the marker, is what places an id in the platform range.
	 */
	public static final int[] attrIdsJ = new int[] {
			0x01010199,
			0x01010449,
			0x0101044A,
			0x0101044B
	};
	/**
	 * Three platform ids come before six app ids, which keeps the ascending order that
	 * obtainStyledAttributes expects. An app id placed among the first three would break that
	 * order.
	 */
	public static final int[] attrIdsK = new int[] {
			0x010100D4,
			0x0101048F,
			0x01010540,
			0x7F0401A1,
			0x7F0401BD,
			0x7F0402AD,
			0x7F0402AE,
			0x7F0402AF,
			0x7F0403EC
	};
	public static final int[] attrIdsL = new int[] {
			0x7F0403E3,
			0x7F0403E4,
			0x7F0403E8,
			0x7F0403E9
	};
	public static final int[] attrIdsM = new int[] {
			0x7F0402AA,
			0x7F0402AB,
			0x7F0402AC
	};
	/**
	 * A second empty array; like attrIdsD, it yields a zero-length TypedArray. The two are
	 * distinct objects, so comparing them with == gives false even though both are empty.
	 */
	public static final int[] attrIdsN = new int[] {
			/* No attributes defined in this style */
	};
	public static final int[] attrIdsO = new int[] {
			/* Platform Attribute Id */
			0x01010119,
			0x7F0403D8,
			0x7F040471,
			0x7F040472
	};
	/**
	 * One platform id followed by three consecutive app ids, 0x7F04046B to 0x7F04046D, which fill
	 * indexes 1 to 3 of the TypedArray.
	 */
	public static final int[] attrIdsP = new int[] {
			/* Platform Attribute Id */
			0x01010142,
			0x7F04046B,
			0x7F04046C,
			0x7F04046D
	};
	/**
	 * Platform ids only. Its first entry, 0x01010034, also opens attrIdsR, attrIdsUpperD,
	 * attrIdsUpperU0, attrIdsW1, attrIdsX1, attrIdsUpperS1 and attrIdsUpperU1, so index 0 reads
	 * that attribute through any of these arrays.
	 */
	public static final int[] attrIdsQ = new int[] {
			/* Platform Attribute Id */
			0x01010034,
			0x0101016D,
			0x0101016E,
			0x0101016F,
			0x01010170,
			0x01010392,
			0x01010393
	};
	/**
	 * The run 0x7F04003C to 0x7F040040 fills indexes 1 to 5, right after the platform id. The last
	 * four ids, 0x7F040201, 0x7F04020A, 0x7F040424 and 0x7F040455, also end attrIdsUpperP1, where
	 * they sit at indexes 12 to 15.
	 */
	public static final int[] attrIdsR = new int[] {
			/* Platform Attribute Id */
			0x01010034,
			0x7F04003C,
			0x7F04003D,
			0x7F04003E,
			0x7F04003F,
			0x7F040040,
			0x7F04018D,
			0x7F04018E,
			0x7F04018F,
			0x7F040190,
			0x7F040192,
			0x7F040193,
			0x7F040194,
			0x7F040195,
			0x7F0401A5,
			0x7F0401DD,
			0x7F040201,
			0x7F04020A,
			0x7F040269,
			0x7F0402B1,
			0x7F040424,
			0x7F040455
	};
	/**
	 * The longest array here, with 127 ids, so its TypedArray indexes run from 0 to 126. The runs
	 * of app ids skip some values: 0x7F04000D is absent between 0x7F04000C and 0x7F04000E. An
	 * entry's index therefore cannot be worked out from its id and has to be counted in the list.
	 */
	public static final int[] attrIdsS = new int[] {
			/* Platform Attribute Id */
			0x01010057,
			0x010100AE,
			0x7F040000,
			0x7F040001,
			0x7F040002,
			0x7F040003,
			0x7F040004,
			0x7F040005,
			0x7F040006,
			0x7F040007,
			0x7F040008,
			0x7F040009,
			0x7F04000A,
			0x7F04000B,
			0x7F04000C,
			0x7F04000E,
			0x7F04000F,
			0x7F040010,
			0x7F040011,
			0x7F040012,
			0x7F040013,
			0x7F040014,
			0x7F040015,
			0x7F040016,
			0x7F040017,
			0x7F040018,
			0x7F040019,
			0x7F04001A,
			0x7F04001B,
			0x7F04001C,
			0x7F04001D,
			0x7F04001E,
			0x7F04001F,
			0x7F040020,
			0x7F040025,
			0x7F040027,
			0x7F040028,
			0x7F040029,
			0x7F04002A,
			0x7F04003A,
			0x7F040070,
			0x7F040083,
			0x7F040084,
			0x7F040085,
			0x7F040086,
			0x7F040087,
			0x7F040090,
			0x7F040091,
			0x7F0400A2,
			0x7F0400AD,
			0x7F0400DE,
			0x7F0400DF,
			0x7F0400E0,
			0x7F0400E2,
			0x7F0400E3,
			0x7F0400E4,
			0x7F0400E5,
			0x7F0400FE,
			0x7F040100,
			0x7F040116,
			0x7F040133,
			0x7F04017D,
			0x7F04017E,
			0x7F04017F,
			0x7F040183,
			0x7F040188,
			0x7F04019A,
			0x7F04019B,
			0x7F04019E,
			0x7F04019F,
			0x7F0401A0,
			0x7F040224,
			0x7F040234,
			0x7F0402B4,
			0x7F0402B5,
			0x7F0402B6,
			0x7F0402B7,
			0x7F0402BA,
			0x7F0402BB,
			0x7F0402BC,
			0x7F0402BD,
			0x7F0402BE,
			0x7F0402BF,
			0x7F0402C0,
			0x7F0402C1,
			0x7F0402C2,
			0x7F040357,
			0x7F040358,
			0x7F040359,
			0x7F04036C,
			0x7F04036E,
			0x7F040379,
			0x7F04037B,
			0x7F04037C,
			0x7F04037D,
			0x7F040394,
			0x7F040395,
			0x7F040396,
			0x7F040397,
			0x7F0403D5,
			0x7F0403D6,
			0x7F040401,
			0x7F04043B,
			0x7F04043D,
			0x7F04043E,
			0x7F04043F,
			0x7F040441,
			0x7F040442,
			0x7F040443,
			0x7F040444,
			0x7F04044A,
			0x7F04044B,
			0x7F040485,
			0x7F040486,
			0x7F040488,
			0x7F040489,
			0x7F0404AD,
			0x7F0404B6,
			0x7F0404B7,
			0x7F0404B8,
			0x7F0404B9,
			0x7F0404BA,
			0x7F0404BB,
			0x7F0404BC,
			0x7F0404BD,
			0x7F0404BE,
			0x7F0404BF
	};
	/**
	 * App ids only. 0x7F040053 is absent, so 0x7F040054 sits at index 7 and the sixteen ids from
	 * 0x7F04004E to 0x7F04005E fill indexes 2 to 17.
	 */
	public static final int[] attrIdsT = new int[] {
			0x7F040039,
			0x7F040044,
			0x7F04004E,
			0x7F04004F,
			0x7F040050,
			0x7F040051,
			0x7F040052,
			0x7F040054,
			0x7F040055,
			0x7F040056,
			0x7F040057,
			0x7F040058,
			0x7F040059,
			0x7F04005A,
			0x7F04005B,
			0x7F04005C,
			0x7F04005D,
			0x7F04005E,
			0x7F040226,
			0x7F040227,
			0x7F040268,
			0x7F0402FD,
			0x7F040301,
			0x7F040343,
			0x7F040345,
			0x7F0404AB,
			0x7F0404AC
	};
	public static final int[] attrIdsU = new int[] {
			/* Platform Attribute Id */
			0x01010139,
			0x7F04021B,
			0x7F040237,
			0x7F04023C,
			0x7F040309,
			0x7F0403BB,
			0x7F0403BD,
			0x7F040491,
			0x7F040494,
			0x7F04049B
	};
	/**
	 * 0x7F0401A1 is index 2 here. The same id appears in attrIdsA, attrIdsK, attrIdsC0, attrIdsD0,
	 * attrIdsF0 and other arrays, each time at a position set by that array's own order.
	 */
	public static final int[] attrIdsV = new int[] {
			0x7F040026,
			0x7F04004C,
			0x7F0401A1,
			0x7F0401CF,
			0x7F0401D0,
			0x7F0401D1,
			0x7F0401D2,
			0x7F0401D3,
			0x7F0401D4,
			0x7F0401D5,
			0x7F04021F,
			0x7F040306,
			0x7F04033C,
			0x7F04034F,
			0x7F040351,
			0x7F040352,
			0x7F040383
	};
	public static final int[] attrIdsW = new int[] {
			/* Platform Attribute Id */
			0x01010140,
			0x7F04011C,
			0x7F040247,
			0x7F04039A,
			0x7F0403A2
	};
	/**
	 * The app run 0x7F040065 to 0x7F04006E lacks 0x7F04006A, which attrIdsV1 holds on its own.
	 * Index 3 here is 0x7F04004C, an id that attrIdsV, attrIdsF0 and several other arrays also
	 * contain at different positions.
	 */
	public static final int[] attrIdsX = new int[] {
			/* Platform Attribute Id */
			0x0101011F,
			0x01010120,
			0x01010440,
			0x7F04004C,
			0x7F040065,
			0x7F040066,
			0x7F040067,
			0x7F040068,
			0x7F040069,
			0x7F04006B,
			0x7F04006C,
			0x7F04006D,
			0x7F04006E,
			0x7F040211,
			0x7F0402C8,
			0x7F0402C9,
			0x7F0402CA,
			0x7F04034F,
			0x7F040351,
			0x7F040352,
			0x7F040356,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403BA
	};
	public static final int[] attrIdsY = new int[] {
			0x7F04002B
	};
	public static final int[] attrIdsZ = new int[] {
			0x7F040378,
			0x7F0403B9
	};
	/**
	 * Its ids 0x7F04012A, 0x7F04012B, 0x7F04012D, 0x7F04012E and 0x7F040130 are a subset of
	 * attrIdsZ1, which also holds 0x7F04012C and 0x7F04012F. Because of the two platform ids and
	 * the gaps, 0x7F04012D is index 10 here but index 3 in attrIdsZ1.
	 */
	public static final int[] attrIdsUpperA = new int[] {
			/* Platform Attribute Id */
			0x0101013F,
			0x01010140,
			0x7F040094,
			0x7F040095,
			0x7F040096,
			0x7F040098,
			0x7F040099,
			0x7F04009A,
			0x7F04012A,
			0x7F04012B,
			0x7F04012D,
			0x7F04012E,
			0x7F040130
	};
	public static final int[] attrIdsUpperB = new int[] {
			0x7F04009C
	};
	public static final int[] attrIdsUpperC = new int[] {
			/* Platform Attribute Id */
			0x01010108,
			0x7F04009F,
			0x7F0400A0,
			0x7F0400A1
	};
	/**
	 * Seven platform ids come first, so the app block starts with 0x7F0400A5 at index 7.
	 * 0x7F0400AA is index 9 here and index 6 in attrIdsUpperM0, which holds both ids after one
	 * platform id.
	 */
	public static final int[] attrIdsUpperD = new int[] {
			/* Platform Attribute Id */
			0x01010034,
			0x01010095,
			0x01010098,
			0x010100AB,
			0x0101011F,
			0x0101014F,
			0x010101E5,
			0x7F0400A5,
			0x7F0400A6,
			0x7F0400AA,
			0x7F0400AB,
			0x7F0400AE,
			0x7F0400AF,
			0x7F0400B0,
			0x7F0400B2,
			0x7F0400B3,
			0x7F0400B4,
			0x7F0400B5,
			0x7F0400B6,
			0x7F0400B7,
			0x7F0400B8,
			0x7F0400BD,
			0x7F0400BE,
			0x7F0400BF,
			0x7F0400C1,
			0x7F0400CA,
			0x7F0400CB,
			0x7F0400CC,
			0x7F0400CD,
			0x7F0400CE,
			0x7F0400CF,
			0x7F0400D0,
			0x7F0401B1,
			0x7F04021C,
			0x7F04022A,
			0x7F04022E,
			0x7F040385,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403C0,
			0x7F04044C,
			0x7F040456
	};
	public static final int[] attrIdsUpperE = new int[] {
			0x7F0400A4,
			0x7F0400B9,
			0x7F0400BA,
			0x7F0400BB,
			0x7F040398,
			0x7F0403CC,
			0x7F0403CD
	};
	public static final int[] attrIdsUpperF = new int[] {
			0x7F040238,
			0x7F04023A,
			0x7F04023B
	};
	public static final int[] attrIdsUpperG = new int[] {
			0x7F0400C6,
			0x7F0400C9
	};
	public static final int[] attrIdsUpperH = new int[] {
			0x7F0400C7,
			0x7F0402E7,
			0x7F040399
	};
	/**
	 * 0x7F0401BF to 0x7F0401C6 form an unbroken run at indexes 4 to 11. Inside that run only, an
	 * index can be found as 4 plus the id minus 0x7F0401BF.
	 */
	public static final int[] attrIdsUpperI = new int[] {
			0x7F0400D5,
			0x7F0400D6,
			0x7F0400D7,
			0x7F040131,
			0x7F0401BF,
			0x7F0401C0,
			0x7F0401C1,
			0x7F0401C2,
			0x7F0401C3,
			0x7F0401C4,
			0x7F0401C5,
			0x7F0401C6,
			0x7F0401CE,
			0x7F04020C,
			0x7F040300,
			0x7F04038E,
			0x7F040390,
			0x7F0403ED,
			0x7F040474,
			0x7F040476,
			0x7F040477,
			0x7F04047E,
			0x7F040481,
			0x7F040484
	};
	public static final int[] attrIdsUpperJ = new int[] {
			0x7F040272,
			0x7F040273
	};
	/**
	 * The platform ids 0x010101A5, 0x0101031F and 0x01010647 come first. 0x010101A5 is also the
	 * first entry of attrIdsO0 and index 2 of attrIdsG1.
	 */
	public static final int[] attrIdsUpperK = new int[] {
			0x010101A5,
			0x0101031F,
			0x01010647,
			0x7F04002C,
			0x7F040264
	};
	public static final int[] attrIdsUpperL = new int[] {
			0x01010107,
			0x7F040088,
			0x7F040092,
			0x7F040093
	};
	/**
	 * Shares most of its entries with attrIdsUpperP but not their positions. UpperP adds
	 * 0x010101B5 and 0x010101B6 before 0x0101031F, so that id is index 13 here and 15 there, and
	 * the gap grows to three after UpperP's extra 0x7F04017C. This array also ends with
	 * 0x7F0404AE, which UpperP lacks. The long run from 0x7F040274 to 0x7F0402A6 skips 0x7F04029E.
	 */
	public static final int[] attrIdsUpperM = new int[] {
			/* Platform Attribute Id */
			0x010100C4,
			0x010100D0,
			0x010100DC,
			0x010100F4,
			0x010100F5,
			0x010100F7,
			0x010100F8,
			0x010100F9,
			0x010100FA,
			0x0101011F,
			0x01010120,
			0x0101013F,
			0x01010140,
			0x0101031F,
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103B5,
			0x010103B6,
			0x010103FA,
			0x01010440,
			0x7F040031,
			0x7F040060,
			0x7F040061,
			0x7F040062,
			0x7F04009E,
			0x7F040120,
			0x7F04018C,
			0x7F0401ED,
			0x7F0401EE,
			0x7F0401EF,
			0x7F0401F0,
			0x7F0401F1,
			0x7F0401F2,
			0x7F0401F3,
			0x7F0401F4,
			0x7F0401F5,
			0x7F0401F6,
			0x7F0401F7,
			0x7F0401F8,
			0x7F0401F9,
			0x7F0401FB,
			0x7F0401FC,
			0x7F0401FD,
			0x7F0401FE,
			0x7F0401FF,
			0x7F040274,
			0x7F040275,
			0x7F040276,
			0x7F040277,
			0x7F040278,
			0x7F040279,
			0x7F04027A,
			0x7F04027B,
			0x7F04027C,
			0x7F04027D,
			0x7F04027E,
			0x7F04027F,
			0x7F040280,
			0x7F040281,
			0x7F040282,
			0x7F040283,
			0x7F040284,
			0x7F040285,
			0x7F040286,
			0x7F040287,
			0x7F040288,
			0x7F040289,
			0x7F04028A,
			0x7F04028B,
			0x7F04028C,
			0x7F04028D,
			0x7F04028E,
			0x7F04028F,
			0x7F040290,
			0x7F040291,
			0x7F040292,
			0x7F040293,
			0x7F040294,
			0x7F040295,
			0x7F040296,
			0x7F040297,
			0x7F040298,
			0x7F040299,
			0x7F04029A,
			0x7F04029B,
			0x7F04029C,
			0x7F04029D,
			0x7F04029F,
			0x7F0402A0,
			0x7F0402A1,
			0x7F0402A2,
			0x7F0402A3,
			0x7F0402A4,
			0x7F0402A5,
			0x7F0402A6,
			0x7F040333,
			0x7F040334,
			0x7F04035F,
			0x7F040366,
			0x7F04049F,
			0x7F0404A1,
			0x7F0404AE
	};
	/**
	 * Matches attrIdsUpperM only at index 0 (0x010100C4). After that its platform block holds
	 * 0x010100D5 to 0x010100D9, 0x010103B3 and 0x010103B4, and it adds 0x7F04011D, 0x7F04026C and
	 * a final 0x7F0402A9. None of its later indexes can be assumed to match UpperM.
	 */
	public static final int[] attrIdsUpperN = new int[] {
			/* Platform Attribute Id */
			0x010100C4,
			0x010100D5,
			0x010100D6,
			0x010100D7,
			0x010100D8,
			0x010100D9,
			0x010100DC,
			0x0101011F,
			0x01010120,
			0x0101013F,
			0x01010140,
			0x010103B3,
			0x010103B4,
			0x01010440,
			0x7F040060,
			0x7F040061,
			0x7F040062,
			0x7F04009E,
			0x7F04011D,
			0x7F040120,
			0x7F0401ED,
			0x7F0401EE,
			0x7F0401EF,
			0x7F0401F0,
			0x7F0401F1,
			0x7F0401F2,
			0x7F0401F3,
			0x7F0401F4,
			0x7F0401F5,
			0x7F0401F6,
			0x7F0401F7,
			0x7F0401F8,
			0x7F0401F9,
			0x7F0401FB,
			0x7F0401FC,
			0x7F0401FD,
			0x7F0401FE,
			0x7F0401FF,
			0x7F04026C,
			0x7F040274,
			0x7F040275,
			0x7F040276,
			0x7F040277,
			0x7F040278,
			0x7F040279,
			0x7F04027A,
			0x7F04027B,
			0x7F04027C,
			0x7F04027D,
			0x7F04027E,
			0x7F04027F,
			0x7F040280,
			0x7F040281,
			0x7F040282,
			0x7F040283,
			0x7F040284,
			0x7F040285,
			0x7F040286,
			0x7F040287,
			0x7F040288,
			0x7F040289,
			0x7F04028A,
			0x7F04028B,
			0x7F04028C,
			0x7F04028D,
			0x7F04028E,
			0x7F04028F,
			0x7F040290,
			0x7F040291,
			0x7F040292,
			0x7F040293,
			0x7F040294,
			0x7F040295,
			0x7F040296,
			0x7F040297,
			0x7F040298,
			0x7F040299,
			0x7F04029A,
			0x7F04029B,
			0x7F04029C,
			0x7F04029D,
			0x7F04029F,
			0x7F0402A0,
			0x7F0402A1,
			0x7F0402A2,
			0x7F0402A3,
			0x7F0402A4,
			0x7F0402A5,
			0x7F0402A6,
			0x7F0402A9
	};
	public static final int[] attrIdsUpperO = new int[] {
			0x7F040122,
			0x7F04036A
	};
	/**
	 * Differs from attrIdsUpperM by the extra 0x010101B5, 0x010101B6 and 0x7F04017C and by lacking
	 * 0x7F0404AE. Nothing in the class ties the two lists together, so an id added to one is
	 * absent from the other.
	 */
	public static final int[] attrIdsUpperP = new int[] {
			/* Platform Attribute Id */
			0x010100C4,
			0x010100D0,
			0x010100DC,
			0x010100F4,
			0x010100F5,
			0x010100F7,
			0x010100F8,
			0x010100F9,
			0x010100FA,
			0x0101011F,
			0x01010120,
			0x0101013F,
			0x01010140,
			0x010101B5,
			0x010101B6,
			0x0101031F,
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103B5,
			0x010103B6,
			0x010103FA,
			0x01010440,
			0x7F040031,
			0x7F040060,
			0x7F040061,
			0x7F040062,
			0x7F04009E,
			0x7F040120,
			0x7F04017C,
			0x7F04018C,
			0x7F0401ED,
			0x7F0401EE,
			0x7F0401EF,
			0x7F0401F0,
			0x7F0401F1,
			0x7F0401F2,
			0x7F0401F3,
			0x7F0401F4,
			0x7F0401F5,
			0x7F0401F6,
			0x7F0401F7,
			0x7F0401F8,
			0x7F0401F9,
			0x7F0401FB,
			0x7F0401FC,
			0x7F0401FD,
			0x7F0401FE,
			0x7F0401FF,
			0x7F040274,
			0x7F040275,
			0x7F040276,
			0x7F040277,
			0x7F040278,
			0x7F040279,
			0x7F04027A,
			0x7F04027B,
			0x7F04027C,
			0x7F04027D,
			0x7F04027E,
			0x7F04027F,
			0x7F040280,
			0x7F040281,
			0x7F040282,
			0x7F040283,
			0x7F040284,
			0x7F040285,
			0x7F040286,
			0x7F040287,
			0x7F040288,
			0x7F040289,
			0x7F04028A,
			0x7F04028B,
			0x7F04028C,
			0x7F04028D,
			0x7F04028E,
			0x7F04028F,
			0x7F040290,
			0x7F040291,
			0x7F040292,
			0x7F040293,
			0x7F040294,
			0x7F040295,
			0x7F040296,
			0x7F040297,
			0x7F040298,
			0x7F040299,
			0x7F04029A,
			0x7F04029B,
			0x7F04029C,
			0x7F04029D,
			0x7F04029F,
			0x7F0402A0,
			0x7F0402A1,
			0x7F0402A2,
			0x7F0402A3,
			0x7F0402A4,
			0x7F0402A5,
			0x7F0402A6,
			0x7F040333,
			0x7F040334,
			0x7F04035F,
			0x7F040366,
			0x7F04049F,
			0x7F0404A1
	};
	public static final int[] attrIdsUpperQ = new int[] {
			0x7F040263,
			0x7F0403EB
	};
	/**
	 * 0x7F04029E, which is missing from the long runs in attrIdsUpperM, attrIdsUpperN,
	 * attrIdsUpperP and attrIdsZ0, appears here at index 4, next to 0x7F0402A7 and 0x7F0402A8.
	 */
	public static final int[] attrIdsUpperR = new int[] {
			0x010100B3,
			0x7F04026F,
			0x7F040270,
			0x7F040271,
			0x7F04029E,
			0x7F0402A7,
			0x7F0402A8
	};
	public static final int[] attrIdsUpperS = new int[] {
			0x7F04014C,
			0x7F04014D,
			0x7F04014E
	};
	/**
	 * Mixes 0x7F040038 with ids scattered from 0x7F040152 to 0x7F040170. Most ids in between are
	 * split among the small arrays that follow, attrIdsUpperU through attrIdsA0, and 0x7F04016C is
	 * in attrIdsA. So reading a neighbouring attribute means using a different table.
	 */
	public static final int[] attrIdsUpperT = new int[] {
			0x7F040038,
			0x7F040152,
			0x7F040158,
			0x7F040159,
			0x7F04015E,
			0x7F040166,
			0x7F04016B,
			0x7F04016D,
			0x7F040170
	};
	public static final int[] attrIdsUpperU = new int[] {
			0x7F04014F,
			0x7F040150,
			0x7F040151
	};
	public static final int[] attrIdsUpperV = new int[] {
			0x7F040153,
			0x7F040154,
			0x7F040155
	};
	public static final int[] attrIdsUpperW = new int[] {
			0x7F040156,
			0x7F040157
	};
	public static final int[] attrIdsUpperX = new int[] {
			0x7F04015A,
			0x7F04015B,
			0x7F04015C,
			0x7F04015D
	};
	public static final int[] attrIdsUpperY = new int[] {
			0x7F04015F,
			0x7F040160,
			0x7F040161,
			0x7F040162,
			0x7F040163,
			0x7F040164,
			0x7F040165
	};
	public static final int[] attrIdsUpperZ = new int[] {
			0x7F040167,
			0x7F040168,
			0x7F040169,
			0x7F04016A
	};
	public static final int[] attrIdsA0 = new int[] {
			0x7F04016E,
			0x7F04016F
	};
	public static final int[] attrIdsB0 = new int[] {
			0x7F040036,
			0x7F040037,
			0x7F04005F,
			0x7F0400DD,
			0x7F040191,
			0x7F040210,
			0x7F0403D4,
			0x7F040458
	};
	public static final int[] attrIdsC0 = new int[] {
			0x7F0401A1
	};
	public static final int[] attrIdsD0 = new int[] {
			0x7F0400D4,
			0x7F0401A1,
			0x7F0401C7,
			0x7F0401C8,
			0x7F04021C,
			0x7F0403C0,
			0x7F0403C4
	};
	public static final int[] attrIdsE0 = new int[] {
			0x7F040063,
			0x7F040064
	};
	public static final int[] attrIdsF0 = new int[] {
			/* Platform Attribute Id */
			0x0101000E,
			0x7F04004C,
			0x7F04004D,
			0x7F04006F,
			0x7F0401A1,
			0x7F0401B1,
			0x7F0401D6,
			0x7F0401D7,
			0x7F04021C,
			0x7F040228,
			0x7F0402FF,
			0x7F040373,
			0x7F040385,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403C0,
			0x7F0404A7
	};
	public static final int[] attrIdsG0 = new int[] {
			0x7F040063
	};
	public static final int[] attrIdsH0 = new int[] {
			0x7F040258,
			0x7F0402B2
	};
	public static final int[] attrIdsI0 = new int[] {
			0x7F040202,
			0x7F040203,
			0x7F040204,
			0x7F040205,
			0x7F040206,
			0x7F040207,
			0x7F040208
	};
	public static final int[] attrIdsJ0 = new int[] {
			0x01010532,
			0x01010533,
			0x0101053F,
			0x0101056F,
			0x01010570,
			0x7F040200,
			0x7F040209,
			0x7F04020A,
			0x7F04020B,
			0x7F0404A6
	};
	public static final int[] attrIdsK0 = new int[] {
			0x01010109,
			0x01010200,
			0x7F04020E
	};
	public static final int[] attrIdsL0 = new int[] {
			0x01010003,
			0x010100D0,
			0x010100D1
	};
	/**
	 * attrIdsL0 is this array with 0x010100D0 between the two entries, so 0x010100D1 is index 2 in
	 * attrIdsL0 but index 1 here.
	 */
	public static final int[] attrIdsM0 = new int[] {
			0x01010003,
			0x010100D1
	};
	public static final int[] attrIdsN0 = new int[] {
			0x0101019D,
			0x0101019E,
			0x010101A1,
			0x010101A2,
			0x010101A3,
			0x010101A4,
			0x01010201,
			0x0101020B,
			0x01010510,
			0x01010511,
			0x01010512,
			0x01010513
	};
	public static final int[] attrIdsO0 = new int[] {
			0x010101A5,
			0x01010514
	};
	public static final int[] attrIdsP0 = new int[] {
			0x7F04002E,
			0x7F040082,
			0x7F040132,
			0x7F040147,
			0x7F04034D,
			0x7F040386,
			0x7F040387,
			0x7F040388,
			0x7F0404B0
	};
	public static final int[] attrIdsQ0 = new int[] {
			0x7F0402C8,
			0x7F0402C9,
			0x7F0402CA,
			0x7F04034F,
			0x7F040351,
			0x7F040352,
			0x7F040354,
			0x7F040356
	};
	/**
	 * Holds the ten platform ids 0x0101031F to 0x01010328 in a row. attrIdsS0 and attrIdsX0 drop
	 * 0x01010320 and 0x01010321, so each later entry there sits two places earlier: 0x7F04014B is
	 * index 12 here and index 10 in those arrays.
	 */
	public static final int[] attrIdsR0 = new int[] {
			0x0101031F,
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103FA,
			0x01010440,
			0x7F04014B,
			0x7F04020F,
			0x7F040333,
			0x7F040335,
			0x7F04049F,
			0x7F0404A1
	};
	/**
	 * Identical to attrIdsX0 through index 15 (0x7F0404A1). After that this array holds 0x7F0404B2
	 * to 0x7F0404B5, and X0 holds 0x7F0404B1 to 0x7F0404B4, so 0x7F0404B2 is index 16 here and
	 * index 17 there.
	 */
	public static final int[] attrIdsS0 = new int[] {
			0x0101031F,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103FA,
			0x01010440,
			0x7F04014B,
			0x7F04020F,
			0x7F040333,
			0x7F040335,
			0x7F04049F,
			0x7F0404A1,
			0x7F0404B2,
			0x7F0404B3,
			0x7F0404B4,
			0x7F0404B5
	};
	/**
	 * Three empty arrays in a row: T0, U0 and V0. Each gives a zero-length TypedArray, and as
	 * separate objects none is == to another or to attrIdsD or attrIdsN.
	 */
	public static final int[] attrIdsT0 = new int[] {
			/* No attributes defined in this style */
	};
	public static final int[] attrIdsU0 = new int[] {
			/* No attributes defined in this style */
	};
	public static final int[] attrIdsV0 = new int[] {
			/* No attributes defined in this style */
	};
	public static final int[] attrIdsW0 = new int[] {
			0x7F04014B,
			0x7F04018C,
			0x7F04020F,
			0x7F040261,
			0x7F040335,
			0x7F04035F,
			0x7F040361,
			0x7F040362,
			0x7F040363,
			0x7F040364,
			0x7F0403CE,
			0x7F04049F
	};
	public static final int[] attrIdsX0 = new int[] {
			0x0101031F,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103FA,
			0x01010440,
			0x7F04014B,
			0x7F04020F,
			0x7F040333,
			0x7F040335,
			0x7F04049F,
			0x7F0404A1,
			0x7F0404B1,
			0x7F0404B2,
			0x7F0404B3,
			0x7F0404B4
	};
	public static final int[] attrIdsY0 = new int[] {
			0x7F04020F,
			0x7F040335,
			0x7F040336,
			0x7F040337,
			0x7F040346,
			0x7F040348,
			0x7F040349,
			0x7F0404A3,
			0x7F0404A4,
			0x7F0404A5
	};
	/**
	 * Its long app run lacks 0x7F040293 as well as the 0x7F04029E that the similar arrays also
	 * skip. Every id after 0x7F040292 therefore sits one place earlier than a count over the full
	 * run would give.
	 */
	public static final int[] attrIdsZ0 = new int[] {
			/* Platform Attribute Id */
			0x010100C4,
			0x010100F4,
			0x010100F5,
			0x010100F7,
			0x010100F8,
			0x010100F9,
			0x010100FA,
			0x010103B5,
			0x010103B6,
			0x7F040060,
			0x7F040061,
			0x7F040062,
			0x7F04009E,
			0x7F040120,
			0x7F040274,
			0x7F040275,
			0x7F040276,
			0x7F040277,
			0x7F040278,
			0x7F040279,
			0x7F04027A,
			0x7F04027B,
			0x7F04027C,
			0x7F04027D,
			0x7F04027E,
			0x7F04027F,
			0x7F040280,
			0x7F040281,
			0x7F040282,
			0x7F040283,
			0x7F040284,
			0x7F040285,
			0x7F040286,
			0x7F040287,
			0x7F040288,
			0x7F040289,
			0x7F04028A,
			0x7F04028B,
			0x7F04028C,
			0x7F04028D,
			0x7F04028E,
			0x7F04028F,
			0x7F040290,
			0x7F040291,
			0x7F040292,
			0x7F040294,
			0x7F040295,
			0x7F040296,
			0x7F040297,
			0x7F040298,
			0x7F040299,
			0x7F04029A,
			0x7F04029B,
			0x7F04029C,
			0x7F04029D,
			0x7F04029F,
			0x7F0402A0,
			0x7F0402A1,
			0x7F0402A2,
			0x7F0402A3,
			0x7F0402A4,
			0x7F0402A5,
			0x7F0402A6,
			0x7F0402FE,
			0x7F040303,
			0x7F040308,
			0x7F04030C
	};
	public static final int[] attrIdsUpperA0 = new int[] {
			0x010100AF,
			0x010100C4,
			0x01010126,
			0x01010127,
			0x01010128,
			0x7F040181,
			0x7F040186,
			0x7F040304,
			0x7F0403BE
	};
	public static final int[] attrIdsUpperB0 = new int[] {
			0x010100B3,
			0x010100F4,
			0x010100F5,
			0x01010181
	};
	public static final int[] attrIdsUpperC0 = new int[] {
			0x7F040235,
			0x7F040239,
			0x7F04049A
	};
	public static final int[] attrIdsUpperD0 = new int[] {
			0x010102AC,
			0x010102AD
	};
	public static final int[] attrIdsUpperE0 = new int[] {
			0x7F0400C2,
			0x7F040232,
			0x7F040233
	};
	public static final int[] attrIdsUpperF0 = new int[] {
			0x7F040045,
			0x7F040046,
			0x7F040047,
			0x7F040048,
			0x7F04004C
	};
	public static final int[] attrIdsUpperG0 = new int[] {
			0x7F0402CB,
			0x7F0402CC,
			0x7F0402CD,
			0x7F0402CE,
			0x7F0402CF,
			0x7F0402D0
	};
	public static final int[] attrIdsUpperH0 = new int[] {
			0x01010220,
			0x0101048C,
			0x7F040199,
			0x7F0403C7,
			0x7F0403C8,
			0x7F0403C9,
			0x7F0403CA
	};
	public static final int[] attrIdsUpperI0 = new int[] {
			0x010100D4,
			0x010101B7,
			0x010101B8,
			0x010101B9,
			0x010101BA,
			0x010101E5,
			0x7F04004C,
			0x7F04004D,
			0x7F04013B,
			0x7F0401A1,
			0x7F040229,
			0x7F04022B,
			0x7F04022C,
			0x7F04022D,
			0x7F04022F,
			0x7F040230,
			0x7F040385,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403EE,
			0x7F0403EF,
			0x7F040483
	};
	/**
	 * Shares 0x7F040398 and 0x7F0403CD with attrIdsUpperE, where they are indexes 4 and 6; here,
	 * after one platform id and 0x7F0400A3, they are indexes 2 and 3.
	 */
	public static final int[] attrIdsUpperJ0 = new int[] {
			0x0101000E,
			0x7F0400A3,
			0x7F040398,
			0x7F0403CD
	};
	public static final int[] attrIdsUpperK0 = new int[] {
			0x0101020D,
			0x7F04004C,
			0x7F040171,
			0x7F040172,
			0x7F040173,
			0x7F040174,
			0x7F040342,
			0x7F04037A,
			0x7F0404C0,
			0x7F0404C1,
			0x7F0404C2
	};
	public static final int[] attrIdsUpperL0 = new int[] {
			0x010101B7,
			0x010101B8,
			0x010101B9,
			0x010101BA,
			0x7F040245,
			0x7F040251,
			0x7F040252,
			0x7F040259,
			0x7F04025A,
			0x7F04025F
	};
	public static final int[] attrIdsUpperM0 = new int[] {
			0x010101E5,
			0x7F040097,
			0x7F0400A5,
			0x7F0400A7,
			0x7F0400A8,
			0x7F0400A9,
			0x7F0400AA,
			0x7F040385,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403E5,
			0x7F0403EE,
			0x7F0403EF
	};
	public static final int[] attrIdsUpperN0 = new int[] {
			0x01010107,
			0x7F040088,
			0x7F04008A,
			0x7F04008C,
			0x7F04008D,
			0x7F040092,
			0x7F04009D,
			0x7F0400AC,
			0x7F0401B2,
			0x7F0401B9,
			0x7F0404A9
	};
	public static final int[] attrIdsUpperO0 = new int[] {
			0x7F0403E6,
			0x7F0403E7
	};
	public static final int[] attrIdsUpperP0 = new int[] {
			0x7F040182,
			0x7F040184,
			0x7F040185,
			0x7F040187,
			0x7F04026A
	};
	/**
	 * Both ids also occur in attrIdsUpperN0, where 0x7F040092 is index 5 and 0x7F0404A9 index 10,
	 * against 0 and 1 here. attrIdsUpperM1 holds 0x7F0404A9 alone at index 0.
	 */
	public static final int[] attrIdsUpperQ0 = new int[] {
			0x7F040092,
			0x7F0404A9
	};
	/**
	 * The pair 0x7F04039A and 0x7F0403A2 appears side by side in larger arrays such as attrIdsW,
	 * attrIdsX and attrIdsUpperD; here it stands alone at indexes 0 and 1.
	 */
	public static final int[] attrIdsUpperR0 = new int[] {
			0x7F04039A,
			0x7F0403A2
	};
	public static final int[] attrIdsUpperS0 = new int[] {
			0x7F04045C,
			0x7F04045D,
			0x7F04045E,
			0x7F04045F,
			0x7F040495,
			0x7F040496,
			0x7F040497
	};
	public static final int[] attrIdsUpperT0 = new int[] {
			0x010104B6,
			0x0101057F,
			0x7F0402B1
	};
	/**
	 * Differs from attrIdsUpperT0 only in its first id. Both arrays hold 0x0101057F at index 1 and
	 * 0x7F0402B1 at index 2.
	 */
	public static final int[] attrIdsUpperU0 = new int[] {
			0x01010034,
			0x0101057F,
			0x7F0402B1
	};
	public static final int[] attrIdsUpperV0 = new int[] {
			0x7F04004C,
			0x7F0400C8,
			0x7F040262
	};
	public static final int[] attrIdsUpperW0 = new int[] {
			0x7F0402C4,
			0x7F0402C6,
			0x7F04033C,
			0x7F0403F7,
			0x7F040475
	};
	public static final int[] attrIdsUpperX0 = new int[] {
			0x0101000E,
			0x010100D0,
			0x01010194,
			0x010101DE,
			0x010101DF,
			0x010101E0
	};
	/**
	 * Thirteen platform ids come first, so the first app id, 0x7F04000D, is index 13. It shares
	 * five platform ids with attrIdsUpperX0, but it starts with 0x01010002 and lacks 0x010101E0,
	 * so those five sit at other positions there.
	 */
	public static final int[] attrIdsUpperY0 = new int[] {
			0x01010002,
			0x0101000E,
			0x010100D0,
			0x01010106,
			0x01010194,
			0x010101DE,
			0x010101DF,
			0x010101E1,
			0x010101E2,
			0x010101E3,
			0x010101E4,
			0x010101E5,
			0x0101026F,
			0x7F04000D,
			0x7F040021,
			0x7F040023,
			0x7F04002D,
			0x7F040123,
			0x7F04022F,
			0x7F040230,
			0x7F040344,
			0x7F0403BC,
			0x7F04048B
	};
	public static final int[] attrIdsUpperZ0 = new int[] {
			0x010100AE,
			0x0101012C,
			0x0101012D,
			0x0101012E,
			0x0101012F,
			0x01010130,
			0x01010131,
			0x7F040372,
			0x7F0403F0
	};
	public static final int[] attrIdsA1 = new int[] {
			0x7F04030D,
			0x7F04030E,
			0x7F04030F,
			0x7F040310,
			0x7F040311,
			0x7F040312
	};
	public static final int[] attrIdsB1 = new int[] {
			0x7F040031,
			0x7F04018C,
			0x7F040332,
			0x7F040334,
			0x7F04035F,
			0x7F04049F
	};
	public static final int[] attrIdsC1 = new int[] {
			0x7F040347,
			0x7F04034A
	};
	public static final int[] attrIdsD1 = new int[] {
			0x7F040034,
			0x7F040148,
			0x7F04026C,
			0x7F040313,
			0x7F040333,
			0x7F0403C1
	};
	public static final int[] attrIdsE1 = new int[] {
			0x7F040175,
			0x7F04026D
	};
	public static final int[] attrIdsF1 = new int[] {
			0x7F040421,
			0x7F040422,
			0x7F040423
	};
	public static final int[] attrIdsG1 = new int[] {
			0x01010155,
			0x01010159,
			0x010101A5,
			0x7F0402C7,
			0x7F04039A
	};
	public static final int[] attrIdsH1 = new int[] {
			0x7F040024,
			0x7F04004C,
			0x7F0401A1,
			0x7F040243,
			0x7F040244,
			0x7F040249,
			0x7F04024A,
			0x7F04024E,
			0x7F04024F,
			0x7F040250,
			0x7F04025C,
			0x7F04025D,
			0x7F04025E,
			0x7F04025F,
			0x7F040267,
			0x7F040305
	};
	public static final int[] attrIdsI1 = new int[] {
			0x7F040215,
			0x7F04024C,
			0x7F040307,
			0x7F04034F,
			0x7F040354,
			0x7F040356,
			0x7F04039A,
			0x7F0403A2
	};
	public static final int[] attrIdsJ1 = new int[] {
			0x010100B3,
			0x010100D4,
			0x010100DD,
			0x0101011F,
			0x7F040072,
			0x7F040184,
			0x7F040185,
			0x7F040197,
			0x7F0401A1,
			0x7F040215,
			0x7F040244,
			0x7F040246,
			0x7F040248,
			0x7F040249,
			0x7F04024A,
			0x7F04024B,
			0x7F040250,
			0x7F040251,
			0x7F040252,
			0x7F040253,
			0x7F040254,
			0x7F040255,
			0x7F040256,
			0x7F040257,
			0x7F04025B,
			0x7F04025D,
			0x7F04025F,
			0x7F040260,
			0x7F040305,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403F1,
			0x7F0403F2,
			0x7F0403F3,
			0x7F0403F4,
			0x7F04048C
	};
	public static final int[] attrIdsK1 = new int[] {
			0x7F0400C5,
			0x7F040420
	};
	public static final int[] attrIdsL1 = new int[] {
			0x7F040189,
			0x7F04018A,
			0x7F04018B,
			0x7F0402B0,
			0x7F0402FA,
			0x7F040302,
			0x7F040338,
			0x7F040340,
			0x7F04034B,
			0x7F04048D,
			0x7F04048E,
			0x7F04048F
	};
	public static final int[] attrIdsM1 = new int[] {
			0x01010176,
			0x010102C9,
			0x7F04034C
	};
	public static final int[] attrIdsN1 = new int[] {
			0x7F0403E2
	};
	public static final int[] attrIdsO1 = new int[] {
			0x010100DC,
			0x0101031F,
			0x7F040293,
			0x7F040333,
			0x7F0404AE
	};
	public static final int[] attrIdsP1 = new int[] {
			0x7F0402E7
	};
	public static final int[] attrIdsQ1 = new int[] {
			0x7F04030A,
			0x7F0404AA
	};
	public static final int[] attrIdsR1 = new int[] {
			0x7F04034E,
			0x7F040355
	};
	public static final int[] attrIdsS1 = new int[] {
			0x010100C4,
			0x010100EB,
			0x010100F1,
			0x7F0401D8,
			0x7F0401D9,
			0x7F0401DA,
			0x7F0401DB,
			0x7F0401DC,
			0x7F04026E,
			0x7F040384,
			0x7F0403D3,
			0x7F0403D9
	};
	public static final int[] attrIdsT1 = new int[] {
			0x7F04023E
	};
	public static final int[] attrIdsU1 = new int[] {
			0x7F040389,
			0x7F04038A,
			0x7F04038B,
			0x7F04038C
	};
	public static final int[] attrIdsV1 = new int[] {
			0x7F04006A
	};
	public static final int[] attrIdsW1 = new int[] {
			0x01010034,
			0x0101014F,
			0x01010150,
			0x7F04004C,
			0x7F040176,
			0x7F040178,
			0x7F0401A1,
			0x7F04020D,
			0x7F04021D,
			0x7F04033C,
			0x7F0403EE,
			0x7F0403EF,
			0x7F040473
	};
	public static final int[] attrIdsX1 = new int[] {
			0x01010034,
			0x010100DA,
			0x0101011F,
			0x0101014F,
			0x01010150,
			0x01010220,
			0x01010264,
			0x7F04002F,
			0x7F040030,
			0x7F04003B,
			0x7F040042,
			0x7F04004C,
			0x7F0400CA,
			0x7F04011B,
			0x7F040177,
			0x7F040212,
			0x7F040215,
			0x7F04021D,
			0x7F040231,
			0x7F04026B,
			0x7F040376,
			0x7F040377,
			0x7F040391,
			0x7F040392,
			0x7F040393,
			0x7F0403F5,
			0x7F0403FE,
			0x7F0404A8,
			0x7F0404AF
	};
	public static final int[] attrIdsY1 = new int[] {
			0x7F040136,
			0x7F040137,
			0x7F040138,
			0x7F040139,
			0x7F04013A,
			0x7F04013C,
			0x7F04013D,
			0x7F04013E,
			0x7F04013F,
			0x7F040140
	};
	public static final int[] attrIdsZ1 = new int[] {
			0x7F04012A,
			0x7F04012B,
			0x7F04012C,
			0x7F04012D,
			0x7F04012E,
			0x7F04012F,
			0x7F040130,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403EE,
			0x7F0403EF
	};
	/**
	 * A single unbroken run of 20 ids, so here the index equals the id minus 0x7F0403A5. For
	 * example, 0x7F0403B0 is index 11.
	 */
	public static final int[] attrIdsUpperA1 = new int[] {
			0x7F0403A5,
			0x7F0403A6,
			0x7F0403A7,
			0x7F0403A8,
			0x7F0403A9,
			0x7F0403AA,
			0x7F0403AB,
			0x7F0403AC,
			0x7F0403AD,
			0x7F0403AE,
			0x7F0403AF,
			0x7F0403B0,
			0x7F0403B1,
			0x7F0403B2,
			0x7F0403B3,
			0x7F0403B4,
			0x7F0403B5,
			0x7F0403B6,
			0x7F0403B7,
			0x7F0403B8
	};
	public static final int[] attrIdsUpperB1 = new int[] {
			0x0101011F,
			0x01010120,
			0x01010440,
			0x7F04004C,
			0x7F040065,
			0x7F040135,
			0x7F04039A,
			0x7F0403A2
	};
	public static final int[] attrIdsUpperC1 = new int[] {
			0x7F04008F,
			0x7F040106,
			0x7F04038D
	};
	public static final int[] attrIdsUpperD1 = new int[] {
			0x0101000E,
			0x01010024,
			0x01010146,
			0x010102DE,
			0x010102DF,
			0x7F040213,
			0x7F040214,
			0x7F040265,
			0x7F040266,
			0x7F04030B,
			0x7F040459,
			0x7F04045A,
			0x7F04045B,
			0x7F040460,
			0x7F040461,
			0x7F040462,
			0x7F040466,
			0x7F040467,
			0x7F040468,
			0x7F040469,
			0x7F04046A,
			0x7F04046E,
			0x7F04046F,
			0x7F040470,
			0x7F040491,
			0x7F040492,
			0x7F040493,
			0x7F040498,
			0x7F040499,
			0x7F04049A
	};
	public static final int[] attrIdsUpperE1 = new int[] {
			0x7F0403D0,
			0x7F0403D1,
			0x7F0403D2
	};
	public static final int[] attrIdsUpperF1 = new int[] {
			0x0101011F,
			0x7F040022,
			0x7F040032,
			0x7F040049,
			0x7F04004C,
			0x7F04004D,
			0x7F0401A1,
			0x7F0402FB,
			0x7F04039A,
			0x7F0403A2
	};
	public static final int[] attrIdsUpperG1 = new int[] {
			0x010100B2,
			0x01010176,
			0x0101017B,
			0x01010262,
			0x7F04036D
	};
	public static final int[] attrIdsUpperH1 = new int[] {
			0x010100D0,
			0x7F040121
	};
	public static final int[] attrIdsUpperI1 = new int[] {
			0x0101011C,
			0x01010194,
			0x01010195,
			0x01010196,
			0x0101030C,
			0x0101030D
	};
	public static final int[] attrIdsUpperJ1 = new int[] {
			0x01010199
	};
	public static final int[] attrIdsUpperK1 = new int[] {
			0x7F040179
	};
	public static final int[] attrIdsUpperL1 = new int[] {
			0x01010124,
			0x01010125,
			0x01010142,
			0x7F0403C2,
			0x7F0403D7,
			0x7F0403FF,
			0x7F040400,
			0x7F040402,
			0x7F040463,
			0x7F040464,
			0x7F040465,
			0x7F040490,
			0x7F04049C,
			0x7F04049D
	};
	public static final int[] attrIdsUpperM1 = new int[] {
			0x7F0404A9
	};
	public static final int[] attrIdsUpperN1 = new int[] {
			0x01010002,
			0x010100F2,
			0x0101014F
	};
	/**
	 * The run 0x7F040403 to 0x7F04041F lacks 0x7F040419 and 0x7F04041C. The index equals the id
	 * minus 0x7F040403 only up to 0x7F040418, which is index 21; 0x7F04041A is index 22, and
	 * 0x7F04041F ends the array at index 26.
	 */
	public static final int[] attrIdsUpperO1 = new int[] {
			0x7F040403,
			0x7F040404,
			0x7F040405,
			0x7F040406,
			0x7F040407,
			0x7F040408,
			0x7F040409,
			0x7F04040A,
			0x7F04040B,
			0x7F04040C,
			0x7F04040D,
			0x7F04040E,
			0x7F04040F,
			0x7F040410,
			0x7F040411,
			0x7F040412,
			0x7F040413,
			0x7F040414,
			0x7F040415,
			0x7F040416,
			0x7F040417,
			0x7F040418,
			0x7F04041A,
			0x7F04041B,
			0x7F04041D,
			0x7F04041E,
			0x7F04041F
	};
	public static final int[] attrIdsUpperP1 = new int[] {
			0x01010095,
			0x01010096,
			0x01010097,
			0x01010098,
			0x0101009A,
			0x0101009B,
			0x01010161,
			0x01010162,
			0x01010163,
			0x01010164,
			0x010103AC,
			0x01010585,
			0x7F040201,
			0x7F04020A,
			0x7F040424,
			0x7F040455
	};
	public static final int[] attrIdsUpperQ1 = new int[] {
			0x7F040450
	};
	/**
	 * Seven platform ids come first, so the app block starts with 0x7F040077 at index 7. The array
	 * holds 74 ids, giving indexes 0 to 73.
	 */
	public static final int[] attrIdsUpperR1 = new int[] {
			0x0101000E,
			0x0101009A,
			0x0101011F,
			0x0101013F,
			0x01010150,
			0x01010157,
			0x0101015A,
			0x7F040077,
			0x7F040078,
			0x7F040079,
			0x7F04007A,
			0x7F04007B,
			0x7F04007C,
			0x7F04007D,
			0x7F04007E,
			0x7F04007F,
			0x7F040080,
			0x7F040081,
			0x7F040141,
			0x7F040142,
			0x7F040143,
			0x7F040144,
			0x7F040145,
			0x7F040146,
			0x7F040149,
			0x7F04014A,
			0x7F0401A7,
			0x7F0401A8,
			0x7F0401A9,
			0x7F0401AA,
			0x7F0401AB,
			0x7F0401AC,
			0x7F0401AD,
			0x7F0401AE,
			0x7F0401B3,
			0x7F0401B4,
			0x7F0401B5,
			0x7F0401B6,
			0x7F0401B7,
			0x7F0401B8,
			0x7F0401BA,
			0x7F0401BB,
			0x7F0401BE,
			0x7F040217,
			0x7F040218,
			0x7F040219,
			0x7F04021A,
			0x7F040220,
			0x7F040221,
			0x7F040222,
			0x7F040223,
			0x7F04035A,
			0x7F04035B,
			0x7F04035C,
			0x7F04035D,
			0x7F04035E,
			0x7F040367,
			0x7F040368,
			0x7F040369,
			0x7F04036F,
			0x7F040370,
			0x7F040371,
			0x7F04039A,
			0x7F0403A2,
			0x7F0403DB,
			0x7F0403DC,
			0x7F0403DD,
			0x7F0403DE,
			0x7F0403DF,
			0x7F0403E0,
			0x7F0403E1,
			0x7F0403FB,
			0x7F0403FC,
			0x7F0403FD
	};
	public static final int[] attrIdsUpperS1 = new int[] {
			0x01010034,
			0x7F0401AF,
			0x7F0401B0
	};
	/**
	 * 0x7F040124 to 0x7F040129 fill indexes 5 to 10 here, but indexes 3 to 8 in attrIdsA, because
	 * this array starts with two platform ids and three other app ids.
	 */
	public static final int[] attrIdsUpperT1 = new int[] {
			0x010100AF,
			0x01010140,
			0x7F040089,
			0x7F0400D2,
			0x7F0400D3,
			0x7F040124,
			0x7F040125,
			0x7F040126,
			0x7F040127,
			0x7F040128,
			0x7F040129,
			0x7F0402C3,
			0x7F0402C5,
			0x7F0402FC,
			0x7F040305,
			0x7F04033A,
			0x7F04033B,
			0x7F04036D,
			0x7F0403F6,
			0x7F0403F8,
			0x7F0403F9,
			0x7F040474,
			0x7F040478,
			0x7F040479,
			0x7F04047A,
			0x7F04047B,
			0x7F04047C,
			0x7F04047D,
			0x7F04047F,
			0x7F040480
	};
	public static final int[] attrIdsUpperU1 = new int[] {
			0x01010034,
			0x01010098,
			0x010100D5,
			0x010100F6,
			0x0101013F,
			0x01010140,
			0x0101014F,
			0x7F04004C,
			0x7F0403BF
	};
	/**
	 * Platform ids only: the same 0x01010320 to 0x01010328, 0x010103FA and 0x01010440 that
	 * attrIdsR0 holds at indexes 1 to 11 sit here at indexes 0 to 10.
	 */
	public static final int[] attrIdsUpperV1 = new int[] {
			0x01010320,
			0x01010321,
			0x01010322,
			0x01010323,
			0x01010324,
			0x01010325,
			0x01010326,
			0x01010327,
			0x01010328,
			0x010103FA,
			0x01010440
	};
	public static final int[] attrIdsUpperW1 = new int[] {
			0x010100D0,
			0x7F040041,
			0x7F04011E,
			0x7F04011F,
			0x7F04019C,
			0x7F04026D,
			0x7F040330,
			0x7F04035F,
			0x7F0403DA,
			0x7F04049E,
			0x7F0404A0
	};
	public static final int[] attrIdsUpperX1 = new int[] {
			0x7F040121,
			0x7F04037F,
			0x7F040380,
			0x7F040381,
			0x7F040382
	};
	public static final int[] attrIdsUpperY1 = new int[] {
			0x01010000,
			0x010100DA,
			0x7F040350,
			0x7F040353,
			0x7F040457
	};
	public static final int[] attrIdsUpperZ1 = new int[] {
			0x010100D4,
			0x7F04004C,
			0x7F04004D
	};
	public static final int[] attrIdsA2 = new int[] {
			0x010100C4
	};
	public static final int[] attrIdsB2 = new int[] {
			0x010100D0,
			0x010100F2,
			0x010100F3
	};

	// The styleables the uilibrary views read, declared in res/values/ui_attrs.xml.
	public static final int[] customAlertBlock = R.styleable.customAlertBlock;
	/**
	 * Takes its ids from the generated R class, unlike the literal arrays above, so it follows
	 * whatever values the resource build assigns. Literal 0x7F ids above match only as long as the
	 * build keeps assigning the same values. This field and R.styleable.customBannerBlock name one
	 * array object, so an element write through either is seen through both.
	 */
	public static final int[] customBannerBlock = R.styleable.customBannerBlock;
	public static final int[] customButton = R.styleable.customButton;
	public static final int[] circleChart = R.styleable.circleChart;
	public static final int[] concentricChart = R.styleable.concentricChart;
	public static final int[] customPlainChartAttrs = R.styleable.customPlainChartAttrs;
	/**
	 * The only alias whose field name differs from its styleable name, CustomEditText. Generated
	 * index constants for it are found under the R name, not under CUSTOM_EDIT_TEXT.
	 */
	public static final int[] CUSTOM_EDIT_TEXT = R.styleable.CustomEditText;
	/**
	 * A TypedArray built from this alias is indexed with the index constants generated in
	 * R.styleable, not by counting entries by hand as the literal arrays above require.
	 */
	public static final int[] counselingTypeBlock = R.styleable.counselingTypeBlock;
}
