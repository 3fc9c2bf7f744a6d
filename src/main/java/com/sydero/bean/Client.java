/*
 * Holds a credit applicant: the personal data inherited from Personne, the application fields
 * (request date, amount, agent, status flags) and nested Domicile, Conjoint, Exploitation,
 * Prospect and Reference objects. It travels between Android components as a Parcel, so
 * writeToParcel and the Parcel constructor must keep the same order: Personne's own part first,
 * then the sixteen inherited strings, the client strings with one float, the ten birth-place
 * strings, and finally the five nested parcelables. Parcel values carry no names, so a field added
 * to one side but not the other shifts every read after it.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Client extends Personne implements Parcelable {

	private String sgsId = null;
	private String dateDemande = null;
	/**
	 * Stored as a float and parcelled with writeFloat/readFloat, so it defaults to 0 rather than
	 * null.
	 */
	private float montant = 0;
	private String agentCredit = null;
	private String cdProspect = null;

	private Domicile domicile = null;
	/**
	 * The no-arg constructor sets this to "Non"; the full constructor takes it from its caller.
	 */
	private String acquitte = null;
    /**
     * The no-arg constructor sets this to "N". The full constructor does not touch it, so it stays
     * null there.
     */
    private String modifier = null;
	private Conjoint conjoint = null;
	private Exploitation exploitation = null;
	
	private String datePost = null;
	private Prospect prospect = null;
	private Reference reference  = null;
	/**
	 * oldId is not written to the Parcel, so a Client rebuilt from a Parcel has it null.
	 */
	private String oldId  = null;
	private String pathPhoto = null ;
	private String latitude= null ;
	private String longitude= null ;
    /**
     * None of these six fields is parcelled. They are filled only through their setters, and they
     * come back null after a Parcel round trip.
     */
    private String crcli_sucursal = null, crcli_oficina = null, crcli_fec_cam = null, crcli_usu_cam = null, crcli_usu_cre = null, crcli_fec_cre = null;
    /**
     * Has no initializer, but as an object field it still starts null. Like the fields above, it
     * is not parcelled.
     */
    private String crrek_es_efectivo ;

	public String getPathPhotoConj() {
		return pathPhotoConj;
	}

	public void setPathPhotoConj(String pathPhotoConj) {
		this.pathPhotoConj = pathPhotoConj;
	}

	/**
	 * pathPhotoConj is declared after its accessors and is not included in the Parcel data.
	 */
	private String pathPhotoConj = null ;

	public String getNew_id() {
		return new_id;
	}

	public void setNew_id(String new_id) {
		this.new_id = new_id;
	}

	/**
	 * new_id is likewise not parcelled.
	 */
	private String new_id = null ;

	/**
	 * These ten birth-place strings are parcelled, after datePost and before the nested objects.
	 */
	private String crcli_naci_pais;
	private String crcli_naci_ug_provincia;
	private String crcli_naci_arrondissement;
	private String crcli_naci_ug_canton;
	private String crcli_naci_ug_parroquia;
	private String crcli_naci_cy_pais;
	private String crcli_naci_cy_ug_provincia;
	private String crcli_naci_cy_arrondissement;
	private String crcli_naci_cy_ug_canton;
	private String crcli_naci_cy_ug_parroquia;


	/**
	 * The employer address fields exist only in memory: neither writeToParcel nor the Parcel
	 * constructor handles them.
	 */
	private String crcli_employeur_direccion;
	private String crcli_employeur_direccion_princ;
	private String crcli_employeur_ug_provincia;
	private String crcli_employeur_ug_canton;
	private String crcli_employeur_ug_parroquia;
	private String crcli_employeur_numero;
	private String crcli_employeur_arrondissement;



	/**
	 * Latitude and longitude are kept as strings, with no numeric parsing here, and they are not
	 * parcelled.
	 */
	public String  getLatitude() {
		return latitude;
	}

	public void setLatitude(String  latitude) {
		this.latitude = latitude;
	}

	public String  getLongitude() {
		return longitude;
	}

	public void setLongitude(String  longitude) {
		this.longitude = longitude;
	}


	/**
	 * Gives the nested Domicile, Conjoint and Exploitation fresh empty instances, so callers can
	 * fill them through their getters without null checks. Prospect and Reference still start
	 * null.
	 */
	public Client(){
		super();
		this.domicile = new Domicile();
		this.conjoint = new Conjoint();
		this.exploitation = new Exploitation();
		this.acquitte = "Non";
        this.modifier = "N";
	}
	
	public Client(Parcel in) {
		// This must come first, because writeToParcel writes Personne's part before anything else.
		// The field initializers run after this call and before the reads below, so any value not
		// reached keeps null, or 0 for montant.
		super(in);
		try {
			// The sixteen inherited Personne fields are read again here, in the exact order
			// writeToParcel writes them. For example, reading nomJFille before dPrenom would swap
			// the two values.
			typyIdenti = in.readString();
			identification = in.readString();
			nom = in.readString();
			prenom = in.readString();
			dPrenom = in.readString();
			nomJFille = in.readString();
			alias = in.readString();
			lieuDeNais = in.readString();
			dateDeNais = in.readString();
			etatCivil = in.readString();
			natonalite = in.readString();
			sexe = in.readString();
			niveauInst = in.readString();
			profession = in.readString();
			nomEmployeur = in.readString();
			adrEmployeur = in.readString();

			sgsId = in.readString();
			dateDemande = in.readString();
			// Must stay readFloat to match writeFloat; a readString here would misalign every
			// value that follows.
			montant = in.readFloat();
			agentCredit = in.readString();
			cdProspect = in.readString();
			acquitte = in.readString();
            modifier = in.readString();
			datePost =  in.readString();
			crcli_naci_pais = in.readString();
			crcli_naci_ug_provincia = in.readString();
			crcli_naci_arrondissement = in.readString();
			crcli_naci_ug_canton = in.readString();
			crcli_naci_ug_parroquia = in.readString();
			crcli_naci_cy_pais = in.readString();
			crcli_naci_cy_ug_provincia = in.readString();
			crcli_naci_cy_arrondissement = in.readString();
			crcli_naci_cy_ug_canton = in.readString();
			crcli_naci_cy_ug_parroquia = in.readString();

			// Each nested object is read with its own class's loader so Android can locate that
			// class's CREATOR. A null written by writeParcelable comes back as null.
			prospect = in.readParcelable(Prospect.class.getClassLoader());
			reference = in.readParcelable(Reference.class.getClassLoader());

			conjoint = in.readParcelable(Conjoint.class.getClassLoader());
			exploitation = in.readParcelable(Exploitation.class
					.getClassLoader());
			// If any read throws, the catch below ignores the exception, and the fields not yet
			// read keep their initializer values.
			domicile = in.readParcelable(Domicile.class.getClassLoader());
		} catch (Exception e) {
		}
	}

	/**
	 * The parameter list puts nomJFille before dPrenom, while the call to Personne passes dPrenom
	 * then nomJFille. Callers must follow this constructor's own order.
	 */
	public Client(String sgsId, String typyIdenti, String identification, String nom, String prenom, String nomJFille,
                  String dPrenom, String alias, String lieuDeNais, String dateDeNais, String etatCivil,
                  String natonalite, String sexe, String niveauInst, String profession, String nomEmployeur,
                  String adrEmployeur, String dateDemande, float montant, String agentCredit,
                  Conjoint conjoint, Domicile domicile, Exploitation exploitation, String cdProspect ,String acquitte) {
		super(typyIdenti, identification, nom, prenom,
                dPrenom, nomJFille, alias, lieuDeNais, dateDeNais, etatCivil, natonalite,
				sexe, niveauInst, profession, nomEmployeur, adrEmployeur);

		this.sgsId = sgsId;
		this.dateDemande = dateDemande;
		this.montant = montant;
		this.agentCredit = agentCredit;
		// The nested objects are stored exactly as passed. Unlike the no-arg constructor, a null
		// argument is not replaced with an empty instance. Prospect, reference and modifier remain
		// null.
		this.domicile = domicile;

		this.conjoint = conjoint;
		this.exploitation = exploitation;
		this.cdProspect = cdProspect;
		this.acquitte = acquitte;
	}

    public String getCrcli_fec_cre() {
        return crcli_fec_cre;
    }

    public void setCrcli_fec_cre(String crcli_fec_cre) {
        this.crcli_fec_cre = crcli_fec_cre;
    }


    public String getCrcli_fec_cam() {
        return crcli_fec_cam;
    }

    public void setCrcli_fec_cam(String crcli_fec_cam) {
        this.crcli_fec_cam = crcli_fec_cam;
    }

    public String getCrcli_usu_cam() {
        return crcli_usu_cam;
    }

    public void setCrcli_usu_cam(String crcli_usu_cam) {
        this.crcli_usu_cam = crcli_usu_cam;
    }

    public String getCrcli_usu_cre() {
        return crcli_usu_cre;
    }

    public void setCrcli_usu_cre(String crcli_usu_cre) {
        this.crcli_usu_cre = crcli_usu_cre;
    }


    public String getCrcli_sucursal() {
        return crcli_sucursal;
    }

    public void setCrcli_sucursal(String crcli_sucursal) {
        this.crcli_sucursal = crcli_sucursal;
    }

    public String getCrcli_oficina() {
        return crcli_oficina;
    }

    public void setCrcli_oficina(String crcli_oficina) {
        this.crcli_oficina = crcli_oficina;
    }


    public String getPathPhoto() {
        return pathPhoto;
    }

    public void setPathPhoto(String pathPhoto) {
        this.pathPhoto = pathPhoto;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }


	public String getAcquitte() {
		return acquitte;
	}

	public void setAcquitte(String acquitte) {
		this.acquitte = acquitte;
	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}
	public String getDateDemande() {
		return dateDemande;
	}

	public void setDateDemande(String date) {
		this.dateDemande = date;
	}

	public float getMontant() {
		return montant;
	}

	public void setMontant(float montant) {
		this.montant = montant;
	}

	public String getAgentCredit() {
		return agentCredit;
	}

	public void setAgentCredit(String agentCredit) {
		this.agentCredit = agentCredit;
	}

	public Domicile getDomicile() {
		return domicile;
	}

	public void setDomicile(Domicile domicile) {
		this.domicile = domicile;
	}

	public Conjoint getConjoint() {
		return conjoint;
	}

	public void setConjoint(Conjoint conjoint) {
		this.conjoint = conjoint;
	}

	public Exploitation getExploitation() {
		return exploitation;
	}

	public void setExploitation(Exploitation exploitation) {
		this.exploitation = exploitation;
	}

	public String getSgsId() {
		return sgsId;
	}

	public void setSgsId(String sgsId) {
		this.sgsId = sgsId;
	}

	public String getCdProspect() {
		return cdProspect;
	}

	public void setCdProspect(String cdProspect) {
		this.cdProspect = cdProspect;
	}
	
	public String getOldId() {
		return oldId;
	}

	public void setOldId(String oldId) {
		this.oldId = oldId;
	}

	public String getCrrek_es_efectivo() {
		return crrek_es_efectivo;
	}

	public void setCrrek_es_efectivo(String crrek_es_efectivo) {
		this.crrek_es_efectivo = crrek_es_efectivo;
	}

	public Prospect getProspect() {
		return prospect;
	}

	public void setProspect(Prospect prospect) {
		this.prospect = prospect;
	}

	public Reference getReference() {
		return reference;
	}

	public void setReference(Reference reference) {
		this.reference = reference;
	}


	@Override
	public int describeContents() {
		// 0 declares that the Parcel content holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		try {
			// Personne's part is written first, to mirror the super(in) call that opens the Parcel
			// constructor.
			super.writeToParcel(parcel, flags);
			parcel.writeString(typyIdenti);
			parcel.writeString(identification);
			parcel.writeString(nom);
			parcel.writeString(prenom);
			parcel.writeString(dPrenom);
			parcel.writeString(nomJFille);
			parcel.writeString(alias);
			parcel.writeString(lieuDeNais);
			parcel.writeString(dateDeNais);
			parcel.writeString(etatCivil);
			parcel.writeString(natonalite);
			parcel.writeString(sexe);  
			parcel.writeString(niveauInst);
			parcel.writeString(profession);
			parcel.writeString(nomEmployeur);
			parcel.writeString(adrEmployeur);
			parcel.writeString(sgsId);
			parcel.writeString(dateDemande);
			// This one float sits between dateDemande and agentCredit and must be read at the same
			// position.
			parcel.writeFloat(montant);
			parcel.writeString(agentCredit);
			parcel.writeString(cdProspect);
			parcel.writeString(acquitte);
            parcel.writeString(modifier);
			parcel.writeString(datePost);

			parcel.writeString(crcli_naci_pais);
			parcel.writeString(crcli_naci_ug_provincia);
			parcel.writeString(crcli_naci_arrondissement);
			parcel.writeString(crcli_naci_ug_canton);
			parcel.writeString(crcli_naci_ug_parroquia);
			parcel.writeString(crcli_naci_cy_pais);
			parcel.writeString(crcli_naci_cy_ug_provincia);
			parcel.writeString(crcli_naci_cy_arrondissement);
			parcel.writeString(crcli_naci_cy_ug_canton);
			parcel.writeString(crcli_naci_cy_ug_parroquia);

			// The nested objects are written in the order prospect, reference, conjoint,
			// exploitation, domicile, which the Parcel constructor reads back in the same order.
			// writeParcelable also records the class, so a null object is written as null.
			parcel.writeParcelable(prospect, flags);
			parcel.writeParcelable(reference, flags);
			parcel.writeParcelable(conjoint, flags);
			parcel.writeParcelable(exploitation, flags);
			parcel.writeParcelable(domicile, flags);
		} catch (Exception e) {
		}
	}

	/**
	 * Android finds this public static final field by the name CREATOR when unmarshalling a
	 * Client. It hands the Parcel to the Parcel constructor.
	 */
	public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>() {
		@Override
		public Client[] newArray(int size) {
			// Returns an array of nulls of the requested size, which the Parcel machinery fills
			// when reading typed arrays.
			return new Client[size];
		}

		@Override
		public Client createFromParcel(Parcel source) {
			return new Client(source);
		}
	};


	/**
	 * The accessors below cover the birth-place fields, which are parcelled, and then the employer
	 * fields, which are not.
	 */
	public String getCrcli_naci_pais() {
		return crcli_naci_pais;
	}

	public void setCrcli_naci_pais(String crcli_naci_pais) {
		this.crcli_naci_pais = crcli_naci_pais;
	}

	public String getCrcli_naci_ug_provincia() {
		return crcli_naci_ug_provincia;
	}

	public void setCrcli_naci_ug_provincia(String crcli_naci_ug_provincia) {
		this.crcli_naci_ug_provincia = crcli_naci_ug_provincia;
	}

	public String getCrcli_naci_arrondissement() {
		return crcli_naci_arrondissement;
	}

	public void setCrcli_naci_arrondissement(String crcli_naci_arrondissement) {
		this.crcli_naci_arrondissement = crcli_naci_arrondissement;
	}

	public String getCrcli_naci_ug_canton() {
		return crcli_naci_ug_canton;
	}

	public void setCrcli_naci_ug_canton(String crcli_naci_ug_canton) {
		this.crcli_naci_ug_canton = crcli_naci_ug_canton;
	}

	public String getCrcli_naci_ug_parroquia() {
		return crcli_naci_ug_parroquia;
	}

	public void setCrcli_naci_ug_parroquia(String crcli_naci_ug_parroquia) {
		this.crcli_naci_ug_parroquia = crcli_naci_ug_parroquia;
	}

	public String getCrcli_naci_cy_pais() {
		return crcli_naci_cy_pais;
	}

	public void setCrcli_naci_cy_pais(String crcli_naci_cy_pais) {
		this.crcli_naci_cy_pais = crcli_naci_cy_pais;
	}

	public String getCrcli_naci_cy_ug_provincia() {
		return crcli_naci_cy_ug_provincia;
	}

	public void setCrcli_naci_cy_ug_provincia(String crcli_naci_cy_ug_provincia) {
		this.crcli_naci_cy_ug_provincia = crcli_naci_cy_ug_provincia;
	}

	public String getCrcli_naci_cy_arrondissement() {
		return crcli_naci_cy_arrondissement;
	}

	public void setCrcli_naci_cy_arrondissement(String crcli_naci_cy_arrondissement) {
		this.crcli_naci_cy_arrondissement = crcli_naci_cy_arrondissement;
	}

	public String getCrcli_naci_cy_ug_canton() {
		return crcli_naci_cy_ug_canton;
	}

	public void setCrcli_naci_cy_ug_canton(String crcli_naci_cy_ug_canton) {
		this.crcli_naci_cy_ug_canton = crcli_naci_cy_ug_canton;
	}

	public String getCrcli_naci_cy_ug_parroquia() {
		return crcli_naci_cy_ug_parroquia;
	}

	public void setCrcli_naci_cy_ug_parroquia(String crcli_naci_cy_ug_parroquia) {
		this.crcli_naci_cy_ug_parroquia = crcli_naci_cy_ug_parroquia;
	}

	/**
	 * Set through this accessor only; the value is lost on a Parcel round trip.
	 */
	public String getCrcli_employeur_direccion() {
		return crcli_employeur_direccion;
	}

	public void setCrcli_employeur_direccion(String crcli_employeur_direccion) {
		this.crcli_employeur_direccion = crcli_employeur_direccion;
	}

	public String getCrcli_employeur_direccion_princ() {
		return crcli_employeur_direccion_princ;
	}

	public void setCrcli_employeur_direccion_princ(String crcli_employeur_direccion_princ) {
		this.crcli_employeur_direccion_princ = crcli_employeur_direccion_princ;
	}

	public String getCrcli_employeur_ug_provincia() {
		return crcli_employeur_ug_provincia;
	}

	public void setCrcli_employeur_ug_provincia(String crcli_employeur_ug_provincia) {
		this.crcli_employeur_ug_provincia = crcli_employeur_ug_provincia;
	}

	public String getCrcli_employeur_ug_canton() {
		return crcli_employeur_ug_canton;
	}

	public void setCrcli_employeur_ug_canton(String crcli_employeur_ug_canton) {
		this.crcli_employeur_ug_canton = crcli_employeur_ug_canton;
	}

	public String getCrcli_employeur_ug_parroquia() {
		return crcli_employeur_ug_parroquia;
	}

	public void setCrcli_employeur_ug_parroquia(String crcli_employeur_ug_parroquia) {
		this.crcli_employeur_ug_parroquia = crcli_employeur_ug_parroquia;
	}

	public String getCrcli_employeur_numero() {
		return crcli_employeur_numero;
	}

	public void setCrcli_employeur_numero(String crcli_employeur_numero) {
		this.crcli_employeur_numero = crcli_employeur_numero;
	}

	public String getCrcli_employeur_arrondissement() {
		return crcli_employeur_arrondissement;
	}

	public void setCrcli_employeur_arrondissement(String crcli_employeur_arrondissement) {
		this.crcli_employeur_arrondissement = crcli_employeur_arrondissement;
	}
}
