/*
 * Static lookup tables: each ATTRS_n field is an int array of ids, and each ATTRS_n_INDEX_k field
 * is a position k inside the array ATTRS_n, so ATTRS_n[ATTRS_n_INDEX_k] yields one id. The class
 * has no methods and no instance state, and every member is static, read through the class name.
 * The INDEX fields are constant variables, so the Java compiler copies their values into calling
 * code, and reading one does not initialize the class. The first read of any array does initialize
 * it, and that builds all the arrays at once; no other call order matters.
 */
package app.resources.ids;

// Attribute sets, each followed by the indices of those of its attributes that are read.
public abstract class ResourceIds {
    /**
     * Twenty-nine ids in ascending order, with no INDEX field naming any of its positions. A
     * position is only meaningful for the array it came from: 2130903429 sits at index 12 here but
     * at index 3 in ATTRS_11.
     */
    public static final int[] ATTRS_1 = {2130903107, 2130903114, 2130903115, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903378, 2130903396, 2130903397, 2130903429, 2130903547, 2130903555, 2130903561, 2130903562, 2130903566, 2130903579, 2130903602, 2130903720, 2130903866, 2130903914, 2130903921, 2130903922, 2130904042, 2130904046, 2130904168, 2130904182};
    /**
     * A one-element set, so 0 is its only valid index. 16842931 also opens ATTRS_44, ATTRS_69 and
     * ATTRS_102, each of them a separate array object.
     */
    public static final int[] ATTRS_2 = {16842931};
    /**
     * Holds only 16843071, which is also ATTRS_27[0] and ATTRS_39[11]. Equal contents do not make
     * arrays the same object, so == between this array and another one-element array holding
     * 16843071 is false.
     */
    public static final int[] ATTRS_3 = {16843071};
    /**
     * An empty set of length 0, so any index into it throws ArrayIndexOutOfBoundsException and a
     * loop over it runs zero times. ATTRS_14 is another empty array and a distinct object from
     * this one.
     */
    public static final int[] ATTRS_4 = {};
    /**
     * Six ids whose first two, 2130903107 and 2130903114, are also the first two of ATTRS_1, so
     * they have indices 0 and 1 in both arrays. From index 2 on the two arrays diverge.
     */
    public static final int[] ATTRS_5 = {2130903107, 2130903114, 2130903249, 2130903547, 2130904046, 2130904182};
    public static final int[] ATTRS_6 = {2130903456, 2130903586};
    /**
     * The smaller id 16842994 comes first, followed by seven ids above two billion, all in
     * ascending order.
     */
    public static final int[] ATTRS_7 = {16842994, 2130903179, 2130903182, 2130903709, 2130903710, 2130903862, 2130903976, 2130903984};
    /**
     * ATTRS_124 holds the same six ids in the same order, but the two are separate arrays, so a
     * value written into an element of one does not appear in the other.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at index 1 here but at index 0 in both ATTRS_10 and ATTRS_125, so an index
     * cannot be carried from one array to another.
     */
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine ids, and the INDEX fields below name every position from 0 through 8.
     */
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130903429, 2130903457, 2130903698, 2130903699, 2130903700, 2130904032};
    /**
     * Selects 16842964, the first entry; the same id also opens ATTRS_75 and ATTRS_141.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    /**
     * Selects 2130903429, the first entry after the three smaller ids, so
     * ATTRS_11[ATTRS_11_INDEX_3] equals ATTRS_1[12].
     */
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    /**
     * The last valid position: the array has length 9, so 8 is the largest index that does not
     * throw.
     */
    public static final int ATTRS_11_INDEX_8 = 8;
    public static final int[] ATTRS_12 = {2130904008, 2130904009, 2130904015, 2130904016};
    /**
     * Three consecutive ids, 2130903695 to 2130903697, all named below, so index k holds
     * 2130903695 + k; for example, index 2 gives 2130903697.
     */
    public static final int[] ATTRS_13 = {2130903695, 2130903696, 2130903697};
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;
    /**
     * The second empty set, length 0 like ATTRS_4. Neither empty array has INDEX fields, since it
     * has no position to name.
     */
    public static final int[] ATTRS_14 = {};
    public static final int[] ATTRS_15 = {16843033, 2130903997, 2130904165, 2130904166};
    public static final int[] ATTRS_16 = {16843074, 2130904159, 2130904160, 2130904161};
    /**
     * Seven ids. 16842804 at index 0 is also the first entry of ATTRS_18, ATTRS_30, ATTRS_87,
     * ATTRS_114, ATTRS_115, ATTRS_134 and ATTRS_136.
     */
    public static final int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two ids. 2130903525, 2130903535, 2130904088 and 2130904137 are at indices 16, 17, 20
     * and 21 here, and they are also the last four entries of ATTRS_131, at indices 12 to 15
     * there.
     */
    public static final int[] ATTRS_18 = {16842804, 2130903100, 2130903101, 2130903102, 2130903103, 2130903104, 2130903409, 2130903410, 2130903411, 2130903412, 2130903414, 2130903415, 2130903416, 2130903417, 2130903433, 2130903489, 2130903525, 2130903535, 2130903630, 2130903702, 2130904088, 2130904137};
    /**
     * Opens with two smaller ids, then runs from 2130903040 through 2130903052 without a gap, so
     * within that run index i+2 holds 2130903040 + i, up to index 14. 2130903053 is absent, which
     * breaks the pattern from index 15 on.
     */
    public static final int[] ATTRS_19 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903077, 2130903079, 2130903080, 2130903081, 2130903082, 2130903098, 2130903152, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903184, 2130903185, 2130903202, 2130903213, 2130903262, 2130903263, 2130903264, 2130903266, 2130903267, 2130903268, 2130903269, 2130903294, 2130903296, 2130903318, 2130903347, 2130903393, 2130903394, 2130903395, 2130903399, 2130903404, 2130903422, 2130903423, 2130903426, 2130903427, 2130903428, 2130903561, 2130903577, 2130903705, 2130903706, 2130903707, 2130903708, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903892, 2130903893, 2130903894, 2130903913, 2130903915, 2130903926, 2130903928, 2130903929, 2130903930, 2130903949, 2130903950, 2130903951, 2130903952, 2130903994, 2130903995, 2130904053, 2130904111, 2130904113, 2130904114, 2130904115, 2130904117, 2130904118, 2130904119, 2130904120, 2130904126, 2130904127, 2130904185, 2130904186, 2130904188, 2130904189, 2130904225, 2130904234, 2130904235, 2130904236, 2130904237, 2130904238, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243};
    /**
     * Twenty-seven ids, and INDEX fields 0 through 26 below name every position. 2130903118
     * through 2130903122 fill indices 2 to 6, and 2130903124 through 2130903134 fill indices 7 to
     * 17.
     */
    public static final int[] ATTRS_20 = {2130903097, 2130903108, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122, 2130903124, 2130903125, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903563, 2130903564, 2130903629, 2130903802, 2130903806, 2130903872, 2130903874, 2130904223, 2130904224};
    /**
     * Selects 2130903097. In this array each INDEX field's value equals its own suffix k, for k
     * from 0 to 26.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_20_INDEX_12 = 12;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_20_INDEX_14 = 14;
    public static final int ATTRS_20_INDEX_15 = 15;
    public static final int ATTRS_20_INDEX_16 = 16;
    public static final int ATTRS_20_INDEX_17 = 17;
    /**
     * Selects 2130903563, the entry right after the run that ends with 2130903134 at index 17.
     * Inserting an id earlier in the array would shift this index and every later one by one.
     */
    public static final int ATTRS_20_INDEX_18 = 18;
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_20_INDEX_20 = 20;
    public static final int ATTRS_20_INDEX_21 = 21;
    public static final int ATTRS_20_INDEX_22 = 22;
    public static final int ATTRS_20_INDEX_23 = 23;
    public static final int ATTRS_20_INDEX_24 = 24;
    public static final int ATTRS_20_INDEX_25 = 25;
    /**
     * The last position: 26 is the array length 27 minus 1, and ATTRS_20[26] is 2130904224.
     */
    public static final int ATTRS_20_INDEX_26 = 26;
    public static final int[] ATTRS_21 = {16843065, 2130903552, 2130903580, 2130903585, 2130903814, 2130903968, 2130903970, 2130904197, 2130904200, 2130904207};
    public static final int[] ATTRS_22 = {2130903078, 2130903116, 2130903429, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903556, 2130903811, 2130903865, 2130903884, 2130903886, 2130903887, 2130903936};
    /**
     * Five ids, and the fields below name only indices 0 to 2. The trailing pair, 2130903955 and
     * 2130903963 at indices 3 and 4, has no INDEX field.
     */
    public static final int[] ATTRS_23 = {16843072, 2130903324, 2130903596, 2130903955, 2130903963};
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    /**
     * Twenty-four ids. Every position from 0 to 23 is named except 22, which holds 2130903963,
     * while its neighbour 2130903955 at index 21 is named. The same pair recurs in ATTRS_23,
     * ATTRS_30, ATTRS_75 and other arrays at other offsets.
     */
    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130903116, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903147, 2130903148, 2130903149, 2130903150, 2130903542, 2130903749, 2130903750, 2130903751, 2130903884, 2130903886, 2130903887, 2130903891, 2130903955, 2130903963, 2130903967};
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_20 = 20;
    /**
     * Selects 2130903955, the id of the pair that this array does name.
     */
    public static final int ATTRS_24_INDEX_21 = 21;
    /**
     * The last entry, 2130903967. Index 22 is skipped between this field and the one above.
     */
    public static final int ATTRS_24_INDEX_23 = 23;
    /**
     * A single id, 2130903083, so index 0 is its only valid position.
     */
    public static final int[] ATTRS_25 = {2130903083};
    public static final int[] ATTRS_26 = {2130903925, 2130903966};
    /**
     * Thirteen ids, but the one INDEX field below names only position 3. Of this array, only
     * ATTRS_27[3], which is 2130903189, is picked out by a constant.
     */
    public static final int[] ATTRS_27 = {16843071, 16843072, 2130903188, 2130903189, 2130903190, 2130903192, 2130903193, 2130903194, 2130903338, 2130903339, 2130903341, 2130903342, 2130903344};
    public static final int ATTRS_27_INDEX_3 = 3;
    /**
     * One id, 2130903196, with index 0 named below.
     */
    public static final int[] ATTRS_28 = {2130903196};
    public static final int ATTRS_28_INDEX_0 = 0;
    /**
     * Four ids: 16843016 first, then the three consecutive ids 2130903199 to 2130903201 at indices
     * 1 to 3.
     */
    public static final int[] ATTRS_29 = {16843016, 2130903199, 2130903200, 2130903201};
    /**
     * Forty-two ids. The INDEX fields below name 0 through 41 except 2, which holds 16842904, and
     * 38, which holds 2130903963. 16842904 is also ATTRS_131[3], and there it is named.
     */
    public static final int[] ATTRS_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903205, 2130903206, 2130903210, 2130903211, 2130903214, 2130903215, 2130903216, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903229, 2130903230, 2130903231, 2130903233, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903445, 2130903553, 2130903567, 2130903571, 2130903938, 2130903955, 2130903963, 2130903973, 2130904128, 2130904138};
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    /**
     * Follows INDEX_1 directly because position 2 has no field; ATTRS_30[3] is 16842923.
     */
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_7 = 7;
    /**
     * The first of the larger ids: ATTRS_30[7] is 2130903205, which is also ATTRS_79[2].
     */
    public static final int ATTRS_30_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_10 = 10;
    public static final int ATTRS_30_INDEX_11 = 11;
    public static final int ATTRS_30_INDEX_12 = 12;
    public static final int ATTRS_30_INDEX_13 = 13;
    public static final int ATTRS_30_INDEX_14 = 14;
    public static final int ATTRS_30_INDEX_15 = 15;
    public static final int ATTRS_30_INDEX_16 = 16;
    public static final int ATTRS_30_INDEX_17 = 17;
    public static final int ATTRS_30_INDEX_18 = 18;
    public static final int ATTRS_30_INDEX_19 = 19;
    public static final int ATTRS_30_INDEX_20 = 20;
    public static final int ATTRS_30_INDEX_21 = 21;
    public static final int ATTRS_30_INDEX_22 = 22;
    public static final int ATTRS_30_INDEX_23 = 23;
    public static final int ATTRS_30_INDEX_24 = 24;
    public static final int ATTRS_30_INDEX_25 = 25;
    public static final int ATTRS_30_INDEX_26 = 26;
    public static final int ATTRS_30_INDEX_27 = 27;
    public static final int ATTRS_30_INDEX_28 = 28;
    public static final int ATTRS_30_INDEX_29 = 29;
    public static final int ATTRS_30_INDEX_30 = 30;
    public static final int ATTRS_30_INDEX_31 = 31;
    public static final int ATTRS_30_INDEX_32 = 32;
    public static final int ATTRS_30_INDEX_33 = 33;
    public static final int ATTRS_30_INDEX_34 = 34;
    public static final int ATTRS_30_INDEX_35 = 35;
    public static final int ATTRS_30_INDEX_36 = 36;
    /**
     * ATTRS_30[37] is 2130903955, and the next position, 38, is left unnamed.
     */
    public static final int ATTRS_30_INDEX_37 = 37;
    /**
     * Jumps from 37 to 39, skipping 2130903963; ATTRS_30[39] is 2130903973.
     */
    public static final int ATTRS_30_INDEX_39 = 39;
    public static final int ATTRS_30_INDEX_40 = 40;
    /**
     * The last position: 41 is the length 42 minus 1, and it holds 2130904138.
     */
    public static final int ATTRS_30_INDEX_41 = 41;
    /**
     * Seven ids ending with 2130903953, 2130903985 and 2130903986. ATTRS_76 also contains
     * 2130903953 and 2130903986, at its indices 2 and 3.
     */
    public static final int[] ATTRS_31 = {2130903204, 2130903225, 2130903226, 2130903227, 2130903953, 2130903985, 2130903986};
    public static final int[] ATTRS_32 = {2130903581, 2130903583, 2130903584};
    /**
     * Two ids, both named below: index 0 gives 2130903238 and index 1 gives 2130903241.
     */
    public static final int[] ATTRS_33 = {2130903238, 2130903241};
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    /**
     * Three ids, all named. 2130903780 at index 1 is also the only entry of ATTRS_108, where it
     * sits at index 0.
     */
    public static final int[] ATTRS_34 = {2130903239, 2130903780, 2130903954};
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_34_INDEX_2 = 2;
    /**
     * Twenty-four ids with no INDEX fields. 2130903459 to 2130903466 run consecutively at indices
     * 4 to 11.
     */
    public static final int[] ATTRS_35 = {2130903253, 2130903254, 2130903255, 2130903345, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903474, 2130903537, 2130903805, 2130903943, 2130903945, 2130904033, 2130904168, 2130904170, 2130904171, 2130904178, 2130904181, 2130904184};
    public static final int[] ATTRS_36 = {2130903639, 2130903640};
    public static final int[] ATTRS_37 = {16843173, 16843551, 16844359, 2130903084, 2130903625};
    public static final int[] ATTRS_38 = {16843015, 2130903176, 2130903186, 2130903187};
    /**
     * Shares most of its ids with ATTRS_42, but ATTRS_42 adds 16843189, 16843190 and 2130903392
     * and lacks the final 2130904226. A shared id can therefore sit at different indices: 16843551
     * is index 13 here and index 15 there.
     */
    public static final int[] ATTRS_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903089, 2130903136, 2130903137, 2130903138, 2130903198, 2130903328, 2130903408, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903856, 2130903857, 2130903900, 2130903907, 2130904211, 2130904213, 2130904226};
    /**
     * Overlaps ATTRS_39 along the run from 2130903641 onward, but it starts with a different group
     * of smaller ids and ends with 2130903694. Like ATTRS_39, ATTRS_42 and ATTRS_67, its run up to
     * 2130903691 leaves out 2130903683.
     */
    public static final int[] ATTRS_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903136, 2130903137, 2130903138, 2130903198, 2130903325, 2130903328, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903633, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903694};
    public static final int[] ATTRS_41 = {2130903330, 2130903911};
    /**
     * No INDEX fields follow, so code that reads this array by position has to count positions
     * itself. An insertion early in the array moves every later id.
     */
    public static final int[] ATTRS_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903089, 2130903136, 2130903137, 2130903138, 2130903198, 2130903328, 2130903392, 2130903408, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903856, 2130903857, 2130903900, 2130903907, 2130904211, 2130904213};
    public static final int[] ATTRS_43 = {2130903624, 2130904031};
    /**
     * Seven ids. 2130903683, which the long runs in ATTRS_39, ATTRS_40, ATTRS_42 and ATTRS_67
     * leave out, appears here at index 4.
     */
    public static final int[] ATTRS_44 = {16842931, 2130903636, 2130903637, 2130903638, 2130903683, 2130903692, 2130903693};
    public static final int[] ATTRS_45 = {2130903096, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903379, 2130903380};
    public static final int[] ATTRS_46 = {2130903094, 2130903095, 2130903135, 2130903261, 2130903413, 2130903541, 2130903993, 2130904140};
    /**
     * A single id, 2130903429, the same value found in ATTRS_11, ATTRS_48, ATTRS_100 and other
     * arrays at other positions.
     */
    public static final int[] ATTRS_47 = {2130903429};
    public static final int[] ATTRS_48 = {2130903252, 2130903429, 2130903467, 2130903468, 2130903553, 2130903973, 2130903977};
    /**
     * Two consecutive ids, both named. ATTRS_51 holds only the first of them, so 2130903139 is at
     * index 0 in both arrays.
     */
    public static final int[] ATTRS_49 = {2130903139, 2130903140};
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_49_INDEX_1 = 1;
    /**
     * Begins with 16842766, which also opens ATTRS_76, ATTRS_90, ATTRS_119 and ATTRS_133 and is at
     * index 1 of ATTRS_91.
     */
    public static final int[] ATTRS_50 = {16842766, 2130903116, 2130903117, 2130903151, 2130903429, 2130903445, 2130903482, 2130903483, 2130903553, 2130903565, 2130903804, 2130903920, 2130903938, 2130903955, 2130903963, 2130903973, 2130904219};
    public static final int[] ATTRS_51 = {2130903139};
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int[] ATTRS_52 = {2130903613, 2130903703};
    public static final int[] ATTRS_53 = {2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533};
    public static final int[] ATTRS_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903524, 2130903534, 2130903535, 2130903536, 2130904218};
    /**
     * Three ids, all named: two smaller ids at 0 and 1, then 2130903539 at 2.
     */
    public static final int[] ATTRS_55 = {16843017, 16843264, 2130903539};
    public static final int ATTRS_55_INDEX_0 = 0;
    public static final int ATTRS_55_INDEX_1 = 1;
    public static final int ATTRS_55_INDEX_2 = 2;
    /**
     * ATTRS_57 below is this array without its middle entry, so 16842961 is index 2 here and index
     * 1 there.
     */
    public static final int[] ATTRS_56 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_57 = {16842755, 16842961};
    /**
     * Twelve ids, ending with the consecutive run 16844048 to 16844051 at indices 8 to 11.
     */
    public static final int[] ATTRS_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_59 = {16843173, 16844052};
    public static final int[] ATTRS_60 = {2130903086, 2130903170, 2130903346, 2130903367, 2130903882, 2130903939, 2130903940, 2130903941, 2130904228};
    public static final int[] ATTRS_61 = {2130903749, 2130903750, 2130903751, 2130903884, 2130903886, 2130903887, 2130903889, 2130903891};
    /**
     * Eighteen ids. The first ten are 16843551 through 16843560 in a row, at indices 0 to 9,
     * followed by 16843770 and 16843840 at 10 and 11.
     */
    public static final int[] ATTRS_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903371, 2130903540, 2130903856, 2130903858, 2130904211, 2130904213};
    /**
     * Twenty ids that match ATTRS_65 through index 15. The last four here are 2130904230 to
     * 2130904233, while ATTRS_65 ends with 2130904229 to 2130904232, so 2130904230 is index 16
     * here but index 17 there.
     */
    public static final int[] ATTRS_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903371, 2130903540, 2130903856, 2130903858, 2130904211, 2130904213, 2130904230, 2130904231, 2130904232, 2130904233};
    public static final int[] ATTRS_64 = {2130903371, 2130903408, 2130903540, 2130903622, 2130903858, 2130903900, 2130903902, 2130903903, 2130903904, 2130903905, 2130903987, 2130904211};
    public static final int[] ATTRS_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903371, 2130903540, 2130903856, 2130903858, 2130904211, 2130904213, 2130904229, 2130904230, 2130904231, 2130904232};
    public static final int[] ATTRS_66 = {2130903540, 2130903858, 2130903859, 2130903860, 2130903875, 2130903877, 2130903878, 2130904215, 2130904216, 2130904217};
    /**
     * Its run from 2130903641 to 2130903691 leaves out both 2130903672 and 2130903683. The similar
     * runs in ATTRS_39, ATTRS_40 and ATTRS_42 leave out only 2130903683, so from 2130903673 on the
     * indices differ by one more.
     */
    public static final int[] ATTRS_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903136, 2130903137, 2130903138, 2130903198, 2130903328, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903803, 2130903808, 2130903813, 2130903817};
    public static final int[] ATTRS_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903397, 2130903402, 2130903809, 2130903971};
    public static final int[] ATTRS_69 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_70 = {2130903578, 2130903582, 2130904206};
    public static final int[] ATTRS_71 = {16843436, 16843437};
    /**
     * Five ids, all named: the four consecutive ids 2130903109 to 2130903112 at indices 0 to 3,
     * then 2130903116 at index 4.
     */
    public static final int[] ATTRS_72 = {2130903109, 2130903110, 2130903111, 2130903112, 2130903116};
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_2 = 2;
    public static final int ATTRS_72_INDEX_3 = 3;
    public static final int ATTRS_72_INDEX_4 = 4;
    public static final int[] ATTRS_73 = {2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757};
    /**
     * Seven ids, all named below. 2130903980 to 2130903983 fill indices 3 to 6.
     */
    public static final int[] ATTRS_74 = {16843296, 16843916, 2130903421, 2130903980, 2130903981, 2130903982, 2130903983};
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    /**
     * Twenty-two ids. The named positions are 0 to 16 and 19 to 21, leaving out 17 and 18, which
     * hold 2130903955 and 2130903963.
     */
    public static final int[] ATTRS_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117, 2130903355, 2130903429, 2130903566, 2130903568, 2130903569, 2130903570, 2130903572, 2130903573, 2130903938, 2130903955, 2130903963, 2130904034, 2130904035, 2130904183};
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    public static final int ATTRS_75_INDEX_4 = 4;
    public static final int ATTRS_75_INDEX_5 = 5;
    public static final int ATTRS_75_INDEX_6 = 6;
    public static final int ATTRS_75_INDEX_7 = 7;
    public static final int ATTRS_75_INDEX_8 = 8;
    public static final int ATTRS_75_INDEX_9 = 9;
    public static final int ATTRS_75_INDEX_10 = 10;
    public static final int ATTRS_75_INDEX_11 = 11;
    public static final int ATTRS_75_INDEX_12 = 12;
    public static final int ATTRS_75_INDEX_13 = 13;
    public static final int ATTRS_75_INDEX_14 = 14;
    public static final int ATTRS_75_INDEX_15 = 15;
    /**
     * ATTRS_75[16] is 2130903938, and the next named index is 19.
     */
    public static final int ATTRS_75_INDEX_16 = 16;
    /**
     * Resumes after the gap: ATTRS_75[19] is 2130904034 and ATTRS_75[20] is 2130904035.
     */
    public static final int ATTRS_75_INDEX_19 = 19;
    public static final int ATTRS_75_INDEX_20 = 20;
    /**
     * The last position: 21 is the length 22 minus 1, and it holds 2130904183.
     */
    public static final int ATTRS_75_INDEX_21 = 21;
    /**
     * Four ids, all named: 16842766, 2130903203, 2130903953 and 2130903986, in that order.
     */
    public static final int[] ATTRS_76 = {16842766, 2130903203, 2130903953, 2130903986};
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    /**
     * Eleven ids. Positions 0 and 6, which hold 16843277 and 2130903871, have no INDEX field;
     * every other position has one.
     */
    public static final int[] ATTRS_77 = {16843277, 2130903116, 2130903381, 2130903382, 2130903383, 2130903384, 2130903871, 2130903927, 2130904244, 2130904245, 2130904246};
    /**
     * The lowest named position. Index 0 is skipped, so this field picks 2130903116.
     */
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    /**
     * Resumes after the unnamed position 6; ATTRS_77[7] is 2130903927.
     */
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_77_INDEX_9 = 9;
    public static final int ATTRS_77_INDEX_10 = 10;
    /**
     * Ten ids, all named. The four consecutive smaller ids 16843191 to 16843194 sit at 0 to 3
     * here, and the same four follow 16842964 in ATTRS_75 at indices 1 to 4.
     */
    public static final int[] ATTRS_78 = {16843191, 16843192, 16843193, 16843194, 2130903594, 2130903606, 2130903607, 2130903614, 2130903615, 2130903620};
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_2 = 2;
    public static final int ATTRS_78_INDEX_3 = 3;
    public static final int ATTRS_78_INDEX_4 = 4;
    public static final int ATTRS_78_INDEX_5 = 5;
    public static final int ATTRS_78_INDEX_6 = 6;
    public static final int ATTRS_78_INDEX_7 = 7;
    public static final int ATTRS_78_INDEX_8 = 8;
    public static final int ATTRS_78_INDEX_9 = 9;
    /**
     * Thirteen ids. Indices 8, 9 and 10, which hold 2130903955, 2130903963 and 2130904010, are
     * unnamed, while 0 to 7, 11 and 12 are named.
     */
    public static final int[] ATTRS_79 = {16843237, 2130903191, 2130903205, 2130903207, 2130903208, 2130903209, 2130903210, 2130903938, 2130903955, 2130903963, 2130904010, 2130904034, 2130904035};
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_4 = 4;
    public static final int ATTRS_79_INDEX_5 = 5;
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_7 = 7;
    /**
     * Jumps from 7 to 11. ATTRS_79[11] is 2130904034 and ATTRS_79[12] is 2130904035, the same pair
     * as ATTRS_75[19] and ATTRS_75[20].
     */
    public static final int ATTRS_79_INDEX_11 = 11;
    public static final int ATTRS_79_INDEX_12 = 12;
    /**
     * Eleven ids. Every position is named except 5, which holds 2130903186, although ATTRS_83
     * names that same id at its own index 0.
     */
    public static final int[] ATTRS_80 = {16843015, 2130903176, 2130903178, 2130903180, 2130903181, 2130903186, 2130903197, 2130903212, 2130903446, 2130903453, 2130904221};
    public static final int ATTRS_80_INDEX_0 = 0;
    public static final int ATTRS_80_INDEX_1 = 1;
    public static final int ATTRS_80_INDEX_2 = 2;
    public static final int ATTRS_80_INDEX_3 = 3;
    public static final int ATTRS_80_INDEX_4 = 4;
    /**
     * Skips 5; ATTRS_80[6] is 2130903197.
     */
    public static final int ATTRS_80_INDEX_6 = 6;
    public static final int ATTRS_80_INDEX_7 = 7;
    public static final int ATTRS_80_INDEX_8 = 8;
    public static final int ATTRS_80_INDEX_9 = 9;
    /**
     * The last position. ATTRS_80[10] is 2130904221, the same id as ATTRS_83[1] and ATTRS_128[0].
     */
    public static final int ATTRS_80_INDEX_10 = 10;
    public static final int[] ATTRS_81 = {2130904011, 2130904013};
    public static final int[] ATTRS_82 = {2130903398, 2130903400, 2130903401, 2130903403, 2130903631};
    /**
     * Two ids, both named; together they are ATTRS_80's entries at indices 5 and 10.
     */
    public static final int[] ATTRS_83 = {2130903186, 2130904221};
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    /**
     * Holds only the recurring pair 2130903955 and 2130903963, and names both, whereas several
     * longer arrays here leave one or both of the pair unnamed.
     */
    public static final int[] ATTRS_84 = {2130903955, 2130903963};
    public static final int ATTRS_84_INDEX_0 = 0;
    public static final int ATTRS_84_INDEX_1 = 1;
    public static final int[] ATTRS_85 = {2130904144, 2130904145, 2130904146, 2130904147, 2130904201, 2130904202, 2130904203};
    /**
     * Same length and same last two ids as ATTRS_87; only index 0 differs, 16843958 here and
     * 16842804 there. The INDEX_1 and INDEX_2 fields of both arrays therefore select equal values.
     */
    public static final int[] ATTRS_86 = {16843958, 16844159, 2130903702};
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int[] ATTRS_87 = {16842804, 16844159, 2130903702};
    public static final int ATTRS_87_INDEX_0 = 0;
    public static final int ATTRS_87_INDEX_1 = 1;
    public static final int ATTRS_87_INDEX_2 = 2;
    public static final int[] ATTRS_88 = {2130903116, 2130903240, 2130903623};
    public static final int[] ATTRS_89 = {2130903721, 2130903723, 2130903865, 2130904043, 2130904169};
    public static final int ATTRS_89_INDEX_0 = 0;
    public static final int ATTRS_89_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_2 = 2;
    public static final int ATTRS_89_INDEX_3 = 3;
    public static final int ATTRS_89_INDEX_4 = 4;
    /**
     * ATTRS_91 contains the first five ids of this array but not the sixth, 16843232.
     */
    public static final int[] ATTRS_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903085, 2130903331, 2130903572, 2130903573, 2130903873, 2130903969, 2130904191};
    public static final int[] ATTRS_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903919, 2130904036};
    public static final int[] ATTRS_93 = {2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823};
    public static final int[] ATTRS_94 = {2130903089, 2130903408, 2130903855, 2130903857, 2130903900, 2130904211};
    public static final int[] ATTRS_95 = {2130903876, 2130903879};
    public static final int[] ATTRS_96 = {2130903092, 2130903368, 2130903633, 2130903824, 2130903856, 2130903974};
    public static final int[] ATTRS_97 = {2130903385, 2130903634};
    public static final int[] ATTRS_98 = {2130904085, 2130904086, 2130904087};
    /**
     * Five ids, all named. Index 4, which holds 2130903955, is named here although ATTRS_23 and
     * ATTRS_75 leave that id unnamed.
     */
    public static final int[] ATTRS_99 = {16843093, 16843097, 16843173, 2130903748, 2130903955};
    public static final int ATTRS_99_INDEX_0 = 0;
    public static final int ATTRS_99_INDEX_1 = 1;
    public static final int ATTRS_99_INDEX_2 = 2;
    public static final int ATTRS_99_INDEX_3 = 3;
    public static final int ATTRS_99_INDEX_4 = 4;
    /**
     * Sixteen ids, and every position from 0 to 15 is named. 2130903592 and 2130903593 sit at
     * indices 3 and 4, and 2130903598 and 2130903599 at 5 and 6.
     */
    public static final int[] ATTRS_100 = {2130903076, 2130903116, 2130903429, 2130903592, 2130903593, 2130903598, 2130903599, 2130903603, 2130903604, 2130903605, 2130903617, 2130903618, 2130903619, 2130903620, 2130903628, 2130903810};
    public static final int ATTRS_100_INDEX_0 = 0;
    public static final int ATTRS_100_INDEX_1 = 1;
    public static final int ATTRS_100_INDEX_2 = 2;
    public static final int ATTRS_100_INDEX_3 = 3;
    public static final int ATTRS_100_INDEX_4 = 4;
    public static final int ATTRS_100_INDEX_5 = 5;
    public static final int ATTRS_100_INDEX_6 = 6;
    public static final int ATTRS_100_INDEX_7 = 7;
    public static final int ATTRS_100_INDEX_8 = 8;
    public static final int ATTRS_100_INDEX_9 = 9;
    public static final int ATTRS_100_INDEX_10 = 10;
    public static final int ATTRS_100_INDEX_11 = 11;
    public static final int ATTRS_100_INDEX_12 = 12;
    public static final int ATTRS_100_INDEX_13 = 13;
    public static final int ATTRS_100_INDEX_14 = 14;
    /**
     * The last position: 15 is the length 16 minus 1, and it holds 2130903810.
     */
    public static final int ATTRS_100_INDEX_15 = 15;
    public static final int[] ATTRS_101 = {2130903546, 2130903601, 2130903812, 2130903884, 2130903889, 2130903891, 2130903955, 2130903963};
    /**
     * Thirty-six ids with no INDEX fields. Many of its ids also appear in ATTRS_100 at other
     * positions; for example, 2130903620 is ATTRS_100[13].
     */
    public static final int[] ATTRS_102 = {16842931, 16842964, 16842973, 16843039, 2130903154, 2130903400, 2130903401, 2130903419, 2130903429, 2130903546, 2130903593, 2130903595, 2130903597, 2130903598, 2130903599, 2130903600, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903616, 2130903618, 2130903620, 2130903621, 2130903810, 2130903955, 2130903963, 2130904037, 2130904038, 2130904039, 2130904040, 2130904192};
    public static final int[] ATTRS_103 = {2130903237, 2130904084};
    public static final int[] ATTRS_104 = {2130903405, 2130903406, 2130903407, 2130903701, 2130903799, 2130903807, 2130903861, 2130903869, 2130903880, 2130904193, 2130904194, 2130904195};
    public static final int[] ATTRS_105 = {16843126, 16843465, 2130903881};
    public static final int[] ATTRS_106 = {2130904007};
    public static final int[] ATTRS_107 = {16842972, 16843551, 2130903672, 2130903856, 2130904226};
    /**
     * One id, named at index 0, equal to ATTRS_34[1].
     */
    public static final int[] ATTRS_108 = {2130903780};
    public static final int ATTRS_108_INDEX_0 = 0;
    public static final int[] ATTRS_109 = {2130903815, 2130904222};
    public static final int[] ATTRS_110 = {2130903883, 2130903890};
    /**
     * Twelve ids, but only index 0, which holds 16842948, is named below; the other eleven
     * positions have no INDEX field.
     */
    public static final int[] ATTRS_111 = {16842948, 16842987, 16842993, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903635, 2130903937, 2130903992, 2130903998};
    public static final int ATTRS_111_INDEX_0 = 0;
    public static final int[] ATTRS_112 = {2130903587};
    /**
     * One id, 2130903146, with index 0 named below.
     */
    public static final int[] ATTRS_113 = {2130903146};
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int[] ATTRS_114 = {16842804, 16843087, 16843088, 2130903116, 2130903386, 2130903388, 2130903429, 2130903538, 2130903554, 2130903865, 2130904034, 2130904035, 2130904167};
    public static final int[] ATTRS_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903087, 2130903088, 2130903099, 2130903106, 2130903116, 2130903242, 2130903323, 2130903387, 2130903543, 2130903546, 2130903554, 2130903574, 2130903632, 2130903923, 2130903924, 2130903946, 2130903947, 2130903948, 2130904041, 2130904050, 2130904220, 2130904227};
    /**
     * Ten ids, all named. 2130903350 to 2130903354 fill indices 0 to 4, then 2130903356 to
     * 2130903360 fill 5 to 9. 2130903355 is absent here; it is ATTRS_75[8].
     */
    public static final int[] ATTRS_116 = {2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360};
    public static final int ATTRS_116_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_2 = 2;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_116_INDEX_7 = 7;
    public static final int ATTRS_116_INDEX_8 = 8;
    public static final int ATTRS_116_INDEX_9 = 9;
    /**
     * Eleven ids. 2130903338 through 2130903344 at indices 0 to 6 form one consecutive run, and
     * ATTRS_27 holds all of that run except 2130903340 and 2130903343.
     */
    public static final int[] ATTRS_117 = {2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903955, 2130903963, 2130904034, 2130904035};
    /**
     * Eight ids, but only indices 2 to 6 are named. 16843039 and 16843040 at 0 and 1 and
     * 2130903963 at 7 stay unnamed, while 2130903955 at 6 is named.
     */
    public static final int[] ATTRS_118 = {16843039, 16843040, 16843840, 2130903116, 2130903141, 2130903349, 2130903955, 2130903963};
    /**
     * The lowest named position: ATTRS_118[2] is 16843840.
     */
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_5 = 5;
    /**
     * The highest named position: ATTRS_118[6] is 2130903955. Index 7 is the last valid position
     * but has no field.
     */
    public static final int ATTRS_118_INDEX_6 = 6;
    public static final int[] ATTRS_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903544, 2130903545, 2130903626, 2130903627, 2130903816, 2130904141, 2130904142, 2130904143, 2130904148, 2130904149, 2130904150, 2130904154, 2130904155, 2130904156, 2130904157, 2130904158, 2130904162, 2130904163, 2130904164, 2130904197, 2130904198, 2130904199, 2130904204, 2130904205, 2130904206};
    public static final int[] ATTRS_120 = {2130903989, 2130903990, 2130903991};
    /**
     * Ten ids, all named, including both 2130903955 and 2130903963, at indices 8 and 9.
     */
    public static final int[] ATTRS_121 = {16843039, 2130903074, 2130903090, 2130903113, 2130903116, 2130903117, 2130903429, 2130903800, 2130903955, 2130903963};
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_121_INDEX_2 = 2;
    public static final int ATTRS_121_INDEX_3 = 3;
    public static final int ATTRS_121_INDEX_4 = 4;
    public static final int ATTRS_121_INDEX_5 = 5;
    public static final int ATTRS_121_INDEX_6 = 6;
    public static final int ATTRS_121_INDEX_7 = 7;
    public static final int ATTRS_121_INDEX_8 = 8;
    public static final int ATTRS_121_INDEX_9 = 9;
    public static final int[] ATTRS_122 = {16842930, 16843126, 16843131, 16843362, 2130903914};
    public static final int[] ATTRS_123 = {16842960, 2130903329};
    /**
     * Equal element by element to ATTRS_8 but a different array object, so Arrays.equals on the
     * two is true while == is false.
     */
    public static final int[] ATTRS_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A single id, 16843161, which is index 1 of ATTRS_9 and index 0 of ATTRS_10.
     */
    public static final int[] ATTRS_125 = {16843161};
    public static final int[] ATTRS_126 = {2130903389};
    public static final int[] ATTRS_127 = {16843044, 16843045, 16843074, 2130903975, 2130903996, 2130904051, 2130904052, 2130904054, 2130904151, 2130904152, 2130904153, 2130904196, 2130904208, 2130904209};
    /**
     * One id, named at index 0, with the same value as ATTRS_80[10] and ATTRS_83[1].
     */
    public static final int[] ATTRS_128 = {2130904221};
    public static final int ATTRS_128_INDEX_0 = 0;
    public static final int[] ATTRS_129 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven ids starting at 2130904055. They are consecutive through 2130904076 at indices
     * 0 to 21; after that, 2130904077 and 2130904080 are absent.
     */
    public static final int[] ATTRS_130 = {2130904055, 2130904056, 2130904057, 2130904058, 2130904059, 2130904060, 2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076, 2130904078, 2130904079, 2130904081, 2130904082, 2130904083};
    /**
     * Sixteen ids. The named positions are 0 to 10, 12 and 14, leaving 11, 13 and 15 unnamed.
     */
    public static final int[] ATTRS_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903525, 2130903535, 2130904088, 2130904137};
    public static final int ATTRS_131_INDEX_0 = 0;
    public static final int ATTRS_131_INDEX_1 = 1;
    public static final int ATTRS_131_INDEX_2 = 2;
    public static final int ATTRS_131_INDEX_3 = 3;
    public static final int ATTRS_131_INDEX_4 = 4;
    public static final int ATTRS_131_INDEX_5 = 5;
    public static final int ATTRS_131_INDEX_6 = 6;
    public static final int ATTRS_131_INDEX_7 = 7;
    public static final int ATTRS_131_INDEX_8 = 8;
    public static final int ATTRS_131_INDEX_9 = 9;
    public static final int ATTRS_131_INDEX_10 = 10;
    /**
     * Skips 11, which holds 16844165; ATTRS_131[12] is 2130903525.
     */
    public static final int ATTRS_131_INDEX_12 = 12;
    /**
     * Skips 13; ATTRS_131[14] is 2130904088, and the final entry at 15, 2130904137, is unnamed.
     */
    public static final int ATTRS_131_INDEX_14 = 14;
    /**
     * One id, 2130904132, with index 0 named below.
     */
    public static final int[] ATTRS_132 = {2130904132};
    public static final int ATTRS_132_INDEX_0 = 0;
    /**
     * Seventy-four ids. The named positions cover 0 to 73 except 62 and 63, which hold 2130903955
     * and 2130903963. From index 7 on, index i+7 holds 2130903159 + i, up to index 17.
     */
    public static final int[] ATTRS_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903369, 2130903370, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903454, 2130903455, 2130903458, 2130903548, 2130903549, 2130903550, 2130903551, 2130903557, 2130903558, 2130903559, 2130903560, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899, 2130903908, 2130903909, 2130903910, 2130903916, 2130903917, 2130903918, 2130903955, 2130903963, 2130904000, 2130904001, 2130904002, 2130904003, 2130904004, 2130904005, 2130904006, 2130904047, 2130904048, 2130904049};
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_11 = 11;
    public static final int ATTRS_133_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_20 = 20;
    public static final int ATTRS_133_INDEX_21 = 21;
    public static final int ATTRS_133_INDEX_22 = 22;
    public static final int ATTRS_133_INDEX_23 = 23;
    public static final int ATTRS_133_INDEX_24 = 24;
    public static final int ATTRS_133_INDEX_25 = 25;
    public static final int ATTRS_133_INDEX_26 = 26;
    public static final int ATTRS_133_INDEX_27 = 27;
    public static final int ATTRS_133_INDEX_28 = 28;
    public static final int ATTRS_133_INDEX_29 = 29;
    public static final int ATTRS_133_INDEX_30 = 30;
    public static final int ATTRS_133_INDEX_31 = 31;
    public static final int ATTRS_133_INDEX_32 = 32;
    public static final int ATTRS_133_INDEX_33 = 33;
    public static final int ATTRS_133_INDEX_34 = 34;
    public static final int ATTRS_133_INDEX_35 = 35;
    public static final int ATTRS_133_INDEX_36 = 36;
    public static final int ATTRS_133_INDEX_37 = 37;
    public static final int ATTRS_133_INDEX_38 = 38;
    public static final int ATTRS_133_INDEX_39 = 39;
    public static final int ATTRS_133_INDEX_40 = 40;
    public static final int ATTRS_133_INDEX_41 = 41;
    public static final int ATTRS_133_INDEX_42 = 42;
    public static final int ATTRS_133_INDEX_43 = 43;
    public static final int ATTRS_133_INDEX_44 = 44;
    public static final int ATTRS_133_INDEX_45 = 45;
    public static final int ATTRS_133_INDEX_46 = 46;
    public static final int ATTRS_133_INDEX_47 = 47;
    public static final int ATTRS_133_INDEX_48 = 48;
    public static final int ATTRS_133_INDEX_49 = 49;
    public static final int ATTRS_133_INDEX_50 = 50;
    public static final int ATTRS_133_INDEX_51 = 51;
    public static final int ATTRS_133_INDEX_52 = 52;
    public static final int ATTRS_133_INDEX_53 = 53;
    public static final int ATTRS_133_INDEX_54 = 54;
    public static final int ATTRS_133_INDEX_55 = 55;
    public static final int ATTRS_133_INDEX_56 = 56;
    public static final int ATTRS_133_INDEX_57 = 57;
    public static final int ATTRS_133_INDEX_58 = 58;
    public static final int ATTRS_133_INDEX_59 = 59;
    public static final int ATTRS_133_INDEX_60 = 60;
    /**
     * ATTRS_133[61] is 2130903918, the last id before the unnamed pair.
     */
    public static final int ATTRS_133_INDEX_61 = 61;
    /**
     * Resumes after 62 and 63. ATTRS_133[64] is 2130904000, and indices 64 to 70 hold 2130904000
     * to 2130904006.
     */
    public static final int ATTRS_133_INDEX_64 = 64;
    public static final int ATTRS_133_INDEX_65 = 65;
    public static final int ATTRS_133_INDEX_66 = 66;
    public static final int ATTRS_133_INDEX_67 = 67;
    public static final int ATTRS_133_INDEX_68 = 68;
    public static final int ATTRS_133_INDEX_69 = 69;
    public static final int ATTRS_133_INDEX_70 = 70;
    public static final int ATTRS_133_INDEX_71 = 71;
    public static final int ATTRS_133_INDEX_72 = 72;
    /**
     * The last position: 73 is the length 74 minus 1, and it holds 2130904049.
     */
    public static final int ATTRS_133_INDEX_73 = 73;
    /**
     * Three ids, all named: 16842804 at 0, then 2130903443 and 2130903444 at 1 and 2.
     */
    public static final int[] ATTRS_134 = {16842804, 2130903443, 2130903444};
    public static final int ATTRS_134_INDEX_0 = 0;
    public static final int ATTRS_134_INDEX_1 = 1;
    public static final int ATTRS_134_INDEX_2 = 2;
    /**
     * Thirty ids with no INDEX fields. 2130903332 to 2130903337 sit at indices 5 to 10 here and at
     * indices 3 to 8 in ATTRS_1.
     */
    public static final int[] ATTRS_135 = {16842927, 16843072, 2130903177, 2130903250, 2130903251, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903720, 2130903722, 2130903801, 2130903810, 2130903863, 2130903864, 2130903914, 2130904042, 2130904044, 2130904045, 2130904168, 2130904172, 2130904173, 2130904174, 2130904175, 2130904176, 2130904177, 2130904179, 2130904180};
    public static final int[] ATTRS_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903116, 2130903972};
    /**
     * Equal to entries 1 through 11 of ATTRS_62, so ATTRS_137[i] is ATTRS_62[i+1] for i from 0 to
     * 10.
     */
    public static final int[] ATTRS_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ATTRS_138 = {16842960, 2130903105, 2130903326, 2130903327, 2130903424, 2130903634, 2130903853, 2130903900, 2130903999, 2130904210, 2130904212};
    public static final int[] ATTRS_139 = {2130903329, 2130903932, 2130903933, 2130903934, 2130903935};
    public static final int[] ATTRS_140 = {16842752, 16842970, 2130903885, 2130903888, 2130904139};
    public static final int[] ATTRS_141 = {16842964, 2130903116, 2130903117};
    /**
     * A single id, 16842948, which also opens ATTRS_39, ATTRS_40, ATTRS_42, ATTRS_67 and
     * ATTRS_111.
     */
    public static final int[] ATTRS_142 = {16842948};
    /**
     * Three ids. 16842994 and 16842995 at indices 1 and 2 are consecutive, and 16842994 is also
     * ATTRS_7[0] and ATTRS_129[1].
     */
    public static final int[] ATTRS_143 = {16842960, 16842994, 16842995};

}
