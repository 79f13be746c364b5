/*
 * Orders condition bundles for display. Conditions whose two-letter genotype contains the risk
 * allele come first, and all others follow. sortByRisk splits the input into two maps keyed by the
 * integer "significance", filling each map through addToGroup. appendGroups then empties each map
 * into the output in one fixed key order. Within one significance group the input order is kept. A
 * condition whose significance is not in that fixed list never reaches the output.
 */
package app.main;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConditionSorter {

    /**
     * Creates the list for a significance the first time it is seen, so a map holds only keys that
     * occurred. Later conditions are appended, which keeps their input order.
     */
    private static void addToGroup(HashMap<Integer, List<Bundle>> group, Bundle condition, int significance) {
        //Se añade la condicion al grupo correspondiente
        List<Bundle> groupList = group.get(significance);
        //Como no existe el grupo lo creamos
        if (groupList == null) {
            groupList = new ArrayList<>();
            groupList.add(condition);
            group.put(significance, groupList);
        } else {
            groupList.add(condition);
        }

    }

    public static List<Bundle> sortByRisk(List<Bundle> conditions) {
        List<Bundle> out = new ArrayList<>();
        HashMap<Integer, List<Bundle>> carriers = new HashMap<>();
        HashMap<Integer, List<Bundle>> nonCarriers = new HashMap<>();

        for (Bundle b : conditions) {
            String genotype = b.getString("genotype");
            String riskAllele = b.getString("risk");
            // A bundle without "significance" gets 0 from getInt, and appendGroups never reads the
            // key 0.
            int significance = b.getInt("significance");
            // The genotype must have at least two characters, or charAt throws, and only the first
            // two are compared. For genotype "AG" and risk "G", allele2 matches and the condition
            // goes to carriers. A risk allele longer than one character never matches.
            String allele1 = "" + genotype.charAt(0);
            String allele2 = "" + genotype.charAt(1);
            //Si el genotipo contiene el alelo de riesgo va al grupo carriers, si no al nonCarriers
            boolean carriesRisk = allele1.equals(riskAllele) || allele2.equals(riskAllele);
            if (carriesRisk) {
                //Se añade la condicion al grupo correspondiente
                addToGroup(carriers, b, significance);
            } else {
                //Se añade la condicion al grupo correspondiente
                addToGroup(nonCarriers, b, significance);
            }
        }
        appendGroups(out, carriers);
        appendGroups(out, nonCarriers);
        return out;
    }

    /**
     * Reads the keys in the order 5, 36, 8, 4, 7, 50, 51, 37, 20, 2, 32, 3, 39, 15, 6. Each list
     * that is present is added whole, and keys with no list are skipped.
     */
    private static void appendGroups(List<Bundle> out, HashMap<Integer, List<Bundle>> group) {
        //Se añaden los grupos en un orden fijo de significancia
        if (group.get(5) != null) {
            out.addAll(group.get(5));
        }
        if (group.get(36) != null) {
            out.addAll(group.get(36));
        }
        if (group.get(8) != null) {
            out.addAll(group.get(8));
        }
        if (group.get(4) != null) {
            out.addAll(group.get(4));
        }
        if (group.get(7) != null) {
            out.addAll(group.get(7));
        }
        if (group.get(50) != null) {
            out.addAll(group.get(50));
        }
        if (group.get(51) != null) {
            out.addAll(group.get(51));
        }
        if (group.get(37) != null) {
            out.addAll(group.get(37));
        }
        if (group.get(20) != null) {
            out.addAll(group.get(20));
        }
        if (group.get(2) != null) {
            out.addAll(group.get(2));
        }
        if (group.get(32) != null) {
            out.addAll(group.get(32));
        }
        if (group.get(3) != null) {
            out.addAll(group.get(3));
        }
        if (group.get(39) != null) {
            out.addAll(group.get(39));
        }
        if (group.get(15) != null) {
            out.addAll(group.get(15));
        }
        if (group.get(6) != null) {
            out.addAll(group.get(6));
        }
    }
}
