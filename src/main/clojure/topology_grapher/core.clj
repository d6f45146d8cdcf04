(ns topology-grapher.core
  (:require [clojure.edn :as edn]))

(defn- quoted
  [node]
  (pr-str (str node)))

(defn- dot
  "Graphviz digraph text of a topology: a map from each node to the nodes it feeds."
  [topology]
  (str "digraph {\n"
       (apply str (for [node (keys topology)]
                    (str "  " (quoted node) ";\n")))
       (apply str (for [[from tos] topology, to tos]
                    (str "  " (quoted from) " -> " (quoted to) ";\n")))
       "}\n"))

(defn -main
  [& [in out]]
  (if-not in
    (println "usage: calribex.core TOPOLOGY.edn [OUT.dot]")
    (let [text (dot (edn/read-string (slurp in)))]
      (if out
        (spit out text)
        (print text))
      (flush))))
