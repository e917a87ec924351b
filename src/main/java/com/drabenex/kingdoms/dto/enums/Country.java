package com.drabenex.kingdoms.dto.enums;

/**
 * The regions a channel, question or user can belong to, by ISO 3166 code. GX stands for the
 * global region and CT for Catalonia.
 */
public enum Country {
    GX, CT, AD, AE, AF, AG, AI, AL, AM, AO, AR, AS, AT, AU, AW, AX, AZ, BA, BB, BD, BE, BF, BG,
    BH, BI, BJ, BL, BM, BN, BO, BQ, BR, BS, BT, BW, BY, BZ, CA, CD, CF, CG, CH, CI, CL, CM, CN,
    CO, CR, CU, CV, CW, CY, CZ, DE, DJ, DK, DM, DO, DZ, EC, EE, EG, EH, ER, ES, ET, FI, FJ, FM,
    FO, FR, GA, GB, GD, GE, GF, GG, GH, GI, GL, GM, GN, GP, GQ, GR, GT, GU, GW, GY, HK, HN, HR,
    HT, HU, ID, IE, IL, IN, IQ, IR, IS, IT, JE, JM, JO, JP, KE, KG, KH, KI, KM, KN, KP, KR, KW,
    KZ, LA, LB, LC, LI, LK, LR, LS, LT, LU, LV, LY, MA, MC, MD, ME, MG, MH, MK, ML, MM, MN, MO,
    MR, MT, MU, MV, MW, MX, MY, MZ, NA, NC, NE, NG, NI, NL, NO, NP, NR, NU, NZ, OM, PA, PE, PF,
    PG, PH, PK, PL, PR, PS, PT, PW, PY, QA, RE, RO, RS, RU, RW, SA, SC, SD, SE, SG, SI, SK, SL,
    SM, SN, SO, SR, SS, ST, SV, SY, SZ, TD, TG, TH, TJ, TL, TM, TN, TO, TR, TT, TV, TW, TZ, UA,
    UG, US, UY, UZ, VC, VE, VN, VU, WS, YE, ZA, ZM, ZW, VI, VG, VA, FK, GS, WF, AN, BV, TF, TK,
    TC, CX, SH, SJ, CC, CK, SB, MF, MP, MQ, MS, NF, PM, PN, HM, IM, IO, YT, KY;

    /**
     * Looks a code up ignoring case. An unknown or null code gives GX when useDefault is set,
     * otherwise null.
     */
    public static Country get(String code, boolean useDefault) {
        if (code != null) {
            for (Country country : values()) {
                if (country.name().equalsIgnoreCase(code)) {
                    return country;
                }
            }
        }
        return useDefault ? GX : null;
    }
}
