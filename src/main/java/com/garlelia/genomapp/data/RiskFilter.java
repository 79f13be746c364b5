/*
 * Orders SNP bundles for display. Bundles whose genotype contains the risk allele come first,
 * grouped by significance in a fixed order, followed by bundles without it in the same order, and
 * then bundles with significance 15 or 6. Each bundle needs the strings rs, genotype (at least two
 * characters) and risk, and the ints significance and group. Bundles with any other significance
 * are dropped. alreadyInserted links the two passes, so an rs placed earlier blocks some later
 * placements.
 */
package com.garlelia.genomapp.data;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RiskFilter {
    /**
     * Every group except 501 counts as valid, and a valid group skips the duplicate check, so
     * duplicates are filtered only within group 501.
     */
    private static boolean isValidGroup(int group) {
        return group != 501;
    }

    /**
     * A linear scan for a bundle with the same rs and genotype, so each check costs time in
     * proportion to the list size.
     */
    private static boolean isNotDuplicate(String rs, String genotype, List<Bundle> snps) {
        for (Bundle bun : snps) {
            String sRs = bun.getString("rs");

            String sGen = bun.getString("genotype");
            if (sRs.equals(rs) && sGen.equals(genotype)) {
                return false;
            }
        }
        return true;
    }

    public static List<Bundle> filterByRisk(List<Bundle> snps) {
        List<Bundle> ret = new ArrayList<>();

        List<Bundle> risk5 = new ArrayList<>();
        List<Bundle> risk36 = new ArrayList<>();
        List<Bundle> risk4 = new ArrayList<>();
        List<Bundle> risk37 = new ArrayList<>();
        List<Bundle> risk20 = new ArrayList<>();
        List<Bundle> risk2 = new ArrayList<>();
        List<Bundle> risk32 = new ArrayList<>();
        List<Bundle> risk3 = new ArrayList<>();
        List<Bundle> risk39 = new ArrayList<>();

        List<Bundle> nonRisk5 = new ArrayList<>();
        List<Bundle> nonRisk36 = new ArrayList<>();
        List<Bundle> nonRisk4 = new ArrayList<>();
        List<Bundle> nonRisk37 = new ArrayList<>();
        List<Bundle> nonRisk20 = new ArrayList<>();
        List<Bundle> nonRisk2 = new ArrayList<>();
        List<Bundle> nonRisk32 = new ArrayList<>();
        List<Bundle> nonRisk3 = new ArrayList<>();
        List<Bundle> nonRisk39 = new ArrayList<>();

        List<Bundle> rand = new ArrayList<>();

        List<Bundle> normWithRisk = new ArrayList<>();
        List<String> alreadyInserted = new ArrayList<>();

        boolean hasAllele;
        String allele1, allele2, risk, rs, genotype;
        int significance, group;

        // sort in groups.
        for (Bundle bun : snps) {
            rs = bun.getString("rs");
            genotype = bun.getString("genotype");
            risk = bun.getString("risk");
            significance = bun.getInt("significance");
            group = bun.getInt("group");

            // The genotype is read as two one-character alleles. Example: genotype 'AG' with risk
            // 'G' matches on the second allele, while a risk value longer than one character can
            // never match.
            allele1 = genotype.charAt(0) + "";
            allele2 = genotype.charAt(1) + "";
            hasAllele = allele1.equals(risk) || allele2.equals(risk);

            if (hasAllele) {
                if (significance == 5) {
                    // Risk bundles are added even when their rs is already in alreadyInserted, so
                    // one rs can appear in several risk lists. Each addition still records the rs,
                    // which later keeps it out of the non-risk lists.
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk5)) {
                        risk5.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 36) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk36)) {
                        risk36.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 4) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk4)) {
                        risk4.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 37) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk37)) {
                        risk37.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 20) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk20)) {
                        risk20.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 2) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk2)) {
                        risk2.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 32) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk32)) {
                        risk32.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 3) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk3)) {
                        risk3.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 39) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, risk39)) {
                        risk39.add(bun);
                        alreadyInserted.add(rs);
                    }

                } else if (significance == 15 || significance == 6) {
                    if (isValidGroup(group) || isNotDuplicate(rs, genotype, rand)) {
                        if (!alreadyInserted.contains(rs)) {
                            rand.add(bun);
                            alreadyInserted.add(rs);
                        }
                    }
                }
            } else {
                // Bundles without the risk allele wait for the second pass, so every risk bundle's
                // rs is recorded first, whatever the input order.
                normWithRisk.add(bun);
            }
        }

        // check dupes on normWithRisk
        for (Bundle bun : normWithRisk) {
            rs = bun.getString("rs");
            genotype = bun.getString("genotype");
            significance = bun.getInt("significance");
            group = bun.getInt("group");

            // Every placement in this pass needs the rs to be unseen, so each rs appears at most
            // once in the non-risk lists and never when a risk bundle shares it. Example: rs1
            // carrying the risk allele at significance 5 and rs1 without it at significance 36
            // yields only the first.
            if (significance == 5) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk5)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk5.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 36) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk36)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk36.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 4) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk4)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk4.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 37) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk37)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk37.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 20) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk20)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk20.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 2) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk2)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk2.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 32) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk32)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk32.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 3) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk3)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk3.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 39) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, nonRisk39)) {
                    if (!alreadyInserted.contains(rs)) {
                        nonRisk39.add(bun);
                        alreadyInserted.add(rs);
                    }
                }

            } else if (significance == 15 || significance == 6) {
                if (isValidGroup(group) || isNotDuplicate(rs, genotype, rand)) {
                    if (!alreadyInserted.contains(rs)) {
                        rand.add(bun);
                        alreadyInserted.add(rs);
                    }
                }
            }
        }

        // group together in order
        ret.addAll(risk5);
        ret.addAll(risk36);
        ret.addAll(risk4);
        ret.addAll(risk37);
        ret.addAll(risk20);
        ret.addAll(risk2);
        ret.addAll(risk32);
        ret.addAll(risk3);
        ret.addAll(risk39);
        // The non-risk lists follow all risk lists in the same significance order, and rand comes
        // last, so a 15/6 bundle always follows every other kept bundle.
        ret.addAll(nonRisk5);
        ret.addAll(nonRisk36);
        ret.addAll(nonRisk4);
        ret.addAll(nonRisk37);
        ret.addAll(nonRisk20);
        ret.addAll(nonRisk2);
        ret.addAll(nonRisk32);
        ret.addAll(nonRisk3);
        ret.addAll(nonRisk39);
        ret.addAll(rand);

        // Returns a new list that holds the same Bundle objects; the input list is not changed.
        return ret;
    }

}
